package app.models;

public final class SerializerHolder62 {
    public jc.a_2 serializer() { return AgentActivityPageSerializer.INSTANCE; }
}
