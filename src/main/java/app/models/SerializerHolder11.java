package app.models;

public final class SerializerHolder11 {
    public jc.a_2 serializer() { return ChatCopySerializer.INSTANCE; }
}
