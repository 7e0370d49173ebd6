/*
 * Hands out KnownFactSerializer.INSTANCE as a raw KSerializer through an instance method.
 */
package app.models;

public final class KnownFactSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return KnownFactSerializer.INSTANCE; }
}
