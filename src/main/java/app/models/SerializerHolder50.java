package app.models;

public final class SerializerHolder50 {
    public kotlinx.serialization.KSerializer serializer() { return FactSerializer.INSTANCE; }
}
