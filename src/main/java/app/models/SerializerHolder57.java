package app.models;

public final class SerializerHolder57 {
    public jc.a_2 serializer() { return ChatCopyRefusalSerializer.INSTANCE; }
}
