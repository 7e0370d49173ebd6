/*
 * Hands out ConsentStateSerializer.INSTANCE as a raw KSerializer through an instance method.
 */
package app.models;

public final class ConsentStateSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ConsentStateSerializer.INSTANCE; }
}
