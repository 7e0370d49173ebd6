/*
 * Returns the serializer AgentActivityPage's companion builds, typed as raw KSerializer.
 */
package app.models;

public final class AgentActivityPageSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AgentActivityPage.Companion.serializer(); }
}
