package app.models;

public final class SerializerHolder09 {
    public jc.a_2 serializer() { return AgentStatusSerializer.INSTANCE; }
}
