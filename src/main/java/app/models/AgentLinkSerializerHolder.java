/*
 * Returns AgentLinkSerializer, the serializer AgentLink's @Serializable annotation already names.
 */
package app.models;

public final class AgentLinkSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AgentLinkSerializer.INSTANCE; }
}
