package app.models;

public final class SerializerHolder11 {
    public kotlinx.serialization.KSerializer serializer() { return ChatCopySerializer.INSTANCE; }
}
