/*
 * Returns the serializer from AgentActivity's companion as a raw KSerializer.
 */
package app.models;

public final class AgentActivitySerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AgentActivity.Companion.serializer(); }
}
