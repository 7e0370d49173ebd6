package app.models;

public final class SerializerHolder09 {
    public kotlinx.serialization.KSerializer serializer() { return AgentStatus.Companion.serializer(); }
}
