package app.models;

public final class SerializerHolder79 {
    public jc.a_2 serializer() { return AgentApprovalsPageSerializer.INSTANCE; }
}
