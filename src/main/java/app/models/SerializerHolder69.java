package app.models;

public final class SerializerHolder69 {
    public kotlinx.serialization.KSerializer serializer() { return HypotheticalSerializer.INSTANCE; }
}
