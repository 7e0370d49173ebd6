/*
 * Returns the serializer from AgentSummary's companion, typed as raw KSerializer.
 */
package app.models;

public final class AgentSummarySerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AgentSummary.Companion.serializer(); }
}
