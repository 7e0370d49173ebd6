package app.models;

public final class SerializerHolder07 {
    public kotlinx.serialization.KSerializer serializer() { return LetterDocumentSerializer.INSTANCE; }
}
