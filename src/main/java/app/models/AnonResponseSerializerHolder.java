/*
 * Returns the AnonResponseSerializer object as a raw, untyped KSerializer.
 */
package app.models;

public final class AnonResponseSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AnonResponseSerializer.INSTANCE; }
}
