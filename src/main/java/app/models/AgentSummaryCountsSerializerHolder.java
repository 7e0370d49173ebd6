/*
 * Hands out AgentSummaryCountsSerializer.INSTANCE as a raw KSerializer through an instance method.
 */
package app.models;

public final class AgentSummaryCountsSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AgentSummaryCountsSerializer.INSTANCE; }
}
