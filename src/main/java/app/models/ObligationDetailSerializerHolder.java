/*
 * Returns the ObligationDetailSerializer object as a raw, untyped KSerializer.
 */
package app.models;

public final class ObligationDetailSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ObligationDetailSerializer.INSTANCE; }
}
