package app.models;

public final class SerializerHolder02 {
    public jc.a_2 serializer() { return MessageListSerializer.INSTANCE; }
}
