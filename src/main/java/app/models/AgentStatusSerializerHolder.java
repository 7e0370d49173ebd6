/*
 * Returns the serializer from AgentStatus's companion as a raw KSerializer.
 */
package app.models;

public final class AgentStatusSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AgentStatus.Companion.serializer(); }
}
