/*
 * Hands out the StepSerializer object as a raw KSerializer.
 */
package app.models;

public final class StepSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return StepSerializer.INSTANCE; }
}
