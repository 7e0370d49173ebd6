package app.models;

public final class SerializerHolder79 {
    public kotlinx.serialization.KSerializer serializer() { return AgentApprovalsPageSerializer.INSTANCE; }
}
