package app.models;

public final class SerializerHolder57 {
    public kotlinx.serialization.KSerializer serializer() { return ChatCopyRefusalSerializer.INSTANCE; }
}
