/*
 * Hands out ConversationSerializer.INSTANCE as a raw KSerializer through an instance method.
 */
package app.models;

public final class ConversationSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ConversationSerializer.INSTANCE; }
}
