package app.models;

public final class SerializerHolder85 {
    public kotlinx.serialization.KSerializer serializer() { return CitationSerializer.INSTANCE; }
}
