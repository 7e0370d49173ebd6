package app.models;

public final class SerializerHolder29 {
    /**
     * Counts.Companion is an instance of this holder.
     */
    public kotlinx.serialization.KSerializer serializer() { return AgentSummaryCountsSerializer.INSTANCE; }
}
