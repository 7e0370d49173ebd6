package app.models;

public final class SerializerHolder39 {
    public jc.a_2 serializer() { return AgentSummaryNoteSerializer.INSTANCE; }
}
