package app.models;

public final class SerializerHolder02 {
    public kotlinx.serialization.KSerializer serializer() { return MessageListSerializer.INSTANCE; }
}
