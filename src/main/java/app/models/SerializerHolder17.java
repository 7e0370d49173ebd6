package app.models;

public final class SerializerHolder17 {
    public kotlinx.serialization.KSerializer serializer() { return EvaluationSerializer.INSTANCE; }
}
