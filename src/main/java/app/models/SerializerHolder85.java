package app.models;

public final class SerializerHolder85 {
    public jc.a_2 serializer() { return CitationSerializer.INSTANCE; }
}
