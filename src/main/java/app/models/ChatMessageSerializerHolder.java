/*
 * Hands out ChatMessageSerializer.INSTANCE as a raw KSerializer through an instance method.
 */
package app.models;

public final class ChatMessageSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ChatMessageSerializer.INSTANCE; }
}
