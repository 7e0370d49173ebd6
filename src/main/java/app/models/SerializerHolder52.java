package app.models;

public final class SerializerHolder52 {
    public kotlinx.serialization.KSerializer serializer() { return AgentActivity.Companion.serializer(); }
}
