package app.models;

public final class SerializerHolder71 {
    public kotlinx.serialization.KSerializer serializer() { return AgentApprovalSerializer.INSTANCE; }
}
