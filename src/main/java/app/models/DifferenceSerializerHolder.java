/*
 * Returns the serializer from Difference's companion, typed as raw KSerializer.
 */
package app.models;

public final class DifferenceSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return Difference.Companion.serializer(); }
}
