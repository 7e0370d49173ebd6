/*
 * Hands out the AgentSummaryNoteSerializer object as a raw KSerializer.
 */
package app.models;

public final class AgentSummaryNoteSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AgentSummaryNoteSerializer.INSTANCE; }
}
