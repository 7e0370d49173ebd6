package app.models;

public final class SerializerHolder68 {
    public kotlinx.serialization.KSerializer serializer() { return StepSerializer.INSTANCE; }
}
