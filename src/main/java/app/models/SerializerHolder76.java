package app.models;

public final class SerializerHolder76 {
    public kotlinx.serialization.KSerializer serializer() { return KnowsSerializer.INSTANCE; }
}
