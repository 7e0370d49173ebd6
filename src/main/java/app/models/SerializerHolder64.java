package app.models;

public final class SerializerHolder64 {
    public jc.a_2 serializer() { return ConversationListSerializer.INSTANCE; }
}
