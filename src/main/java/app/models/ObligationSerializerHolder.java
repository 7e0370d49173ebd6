/*
 * Returns the ObligationSerializer object, typed only as raw KSerializer.
 */
package app.models;

public final class ObligationSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ObligationSerializer.INSTANCE; }
}
