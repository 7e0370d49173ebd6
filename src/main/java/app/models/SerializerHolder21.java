package app.models;

public final class SerializerHolder21 {
    public kotlinx.serialization.KSerializer serializer() { return AgentSummary.Companion.serializer(); }
}
