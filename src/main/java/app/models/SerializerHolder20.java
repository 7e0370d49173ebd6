package app.models;

public final class SerializerHolder20 {
    public kotlinx.serialization.KSerializer serializer() { return AccountSerializer.INSTANCE; }
}
