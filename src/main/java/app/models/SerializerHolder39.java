package app.models;

public final class SerializerHolder39 {
    public kotlinx.serialization.KSerializer serializer() { return AgentSummaryNoteSerializer.INSTANCE; }
}
