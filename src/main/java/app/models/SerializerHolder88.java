package app.models;

public final class SerializerHolder88 {
    public kotlinx.serialization.KSerializer serializer() { return AgentLinkSerializer.INSTANCE; }
}
