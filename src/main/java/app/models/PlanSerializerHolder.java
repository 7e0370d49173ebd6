/*
 * Returns the PlanSerializer object as a raw, untyped KSerializer.
 */
package app.models;

public final class PlanSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return PlanSerializer.INSTANCE; }
}
