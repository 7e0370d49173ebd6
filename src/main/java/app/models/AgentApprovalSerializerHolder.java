/*
 * Hands out the AgentApprovalSerializer object as a raw KSerializer.
 */
package app.models;

public final class AgentApprovalSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AgentApprovalSerializer.INSTANCE; }
}
