package app.models;

public final class SerializerHolder53 {
    public kotlinx.serialization.KSerializer serializer() { return AnonResponseSerializer.INSTANCE; }
}
