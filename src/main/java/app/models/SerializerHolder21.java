package app.models;

public final class SerializerHolder21 {
    public jc.a_2 serializer() { return AgentSummarySerializer.INSTANCE; }
}
