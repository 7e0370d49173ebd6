package app.models;

public final class SerializerHolder07 {
    public jc.a_2 serializer() { return LetterDocumentSerializer.INSTANCE; }
}
