package app.models;

public final class SerializerHolder17 {
    public jc.a_2 serializer() { return EvaluationSerializer.INSTANCE; }
}
