package app.models;

public final class SerializerHolder24 {
    public jc.a_2 serializer() { return HandOffSerializer.INSTANCE; }
}
