/*
 * Hands out AmountSerializer.INSTANCE as a raw KSerializer through an instance method.
 */
package app.models;

public final class AmountSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AmountSerializer.INSTANCE; }
}
