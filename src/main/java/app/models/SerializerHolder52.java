package app.models;

public final class SerializerHolder52 {
    public jc.a_2 serializer() { return AgentActivitySerializer.INSTANCE; }
}
