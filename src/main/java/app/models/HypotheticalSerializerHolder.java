/*
 * Returns the HypotheticalSerializer object as a raw, untyped KSerializer.
 */
package app.models;

public final class HypotheticalSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return HypotheticalSerializer.INSTANCE; }
}
