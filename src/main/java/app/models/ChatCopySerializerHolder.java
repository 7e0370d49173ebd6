/*
 * Hands out the ChatCopySerializer object as a raw KSerializer.
 */
package app.models;

public final class ChatCopySerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ChatCopySerializer.INSTANCE; }
}
