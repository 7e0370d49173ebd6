package app.models;

public final class SerializerHolder64 {
    public kotlinx.serialization.KSerializer serializer() { return ConversationList.Companion.serializer(); }
}
