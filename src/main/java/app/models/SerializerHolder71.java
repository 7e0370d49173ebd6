package app.models;

public final class SerializerHolder71 {
    public jc.a_2 serializer() { return AgentApprovalSerializer.INSTANCE; }
}
