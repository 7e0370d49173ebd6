package app.models;

public final class SerializerHolder29 {
    /**
     * Counts.Companion is an instance of this holder.
     */
    public jc.a_2 serializer() { return AgentSummaryCountsSerializer.INSTANCE; }
}
