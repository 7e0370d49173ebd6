/*
 * Returns the AgentApprovalsPageSerializer object, untyped, for callers wanting a KSerializer.
 */
package app.models;

public final class AgentApprovalsPageSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AgentApprovalsPageSerializer.INSTANCE; }
}
