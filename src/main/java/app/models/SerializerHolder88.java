package app.models;

public final class SerializerHolder88 {
    public jc.a_2 serializer() { return AgentLinkSerializer.INSTANCE; }
}
