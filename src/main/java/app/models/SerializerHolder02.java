package app.models;

public final class SerializerHolder02 {
    public kotlinx.serialization.KSerializer serializer() { return MessageList.Companion.serializer(); }
}
