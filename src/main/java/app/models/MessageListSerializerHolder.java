/*
 * Returns the serializer from MessageList's companion as a raw KSerializer.
 */
package app.models;

public final class MessageListSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return MessageList.Companion.serializer(); }
}
