/*
 * Returns the ChatCopyRefusalSerializer object, typed only as raw KSerializer.
 */
package app.models;

public final class ChatCopyRefusalSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ChatCopyRefusalSerializer.INSTANCE; }
}
