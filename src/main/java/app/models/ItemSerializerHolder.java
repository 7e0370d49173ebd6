/*
 * Hands out ItemSerializer.INSTANCE as a raw KSerializer through an instance method.
 */
package app.models;

public final class ItemSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ItemSerializer.INSTANCE; }
}
