/*
 * Hands out KnownPersonSerializer.INSTANCE as a raw KSerializer through an instance method.
 */
package app.models;

public final class KnownPersonSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return KnownPersonSerializer.INSTANCE; }
}
