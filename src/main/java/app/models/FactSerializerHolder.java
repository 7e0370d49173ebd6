/*
 * Hands out the FactSerializer object as a raw KSerializer.
 */
package app.models;

public final class FactSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return FactSerializer.INSTANCE; }
}
