package app.models;

public final class SerializerHolder62 {
    public kotlinx.serialization.KSerializer serializer() { return AgentActivityPage.Companion.serializer(); }
}
