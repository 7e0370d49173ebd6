/*
 * Hands out MemorySerializer.INSTANCE as a raw KSerializer through an instance method.
 */
package app.models;

public final class MemorySerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return MemorySerializer.INSTANCE; }
}
