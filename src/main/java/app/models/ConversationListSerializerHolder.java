/*
 * Returns the serializer from ConversationList's companion as a raw KSerializer.
 */
package app.models;

public final class ConversationListSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ConversationList.Companion.serializer(); }
}
