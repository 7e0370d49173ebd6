package app.models;

public final class SerializerHolder68 {
    public jc.a_2 serializer() { return StepSerializer.INSTANCE; }
}
