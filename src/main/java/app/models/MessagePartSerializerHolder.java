/*
 * Hands out MessagePartSerializer.INSTANCE as a raw KSerializer through an instance method.
 */
package app.models;

public final class MessagePartSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return MessagePartSerializer.INSTANCE; }
}
