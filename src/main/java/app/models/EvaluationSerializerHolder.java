/*
 * Returns the EvaluationSerializer object as a raw, untyped KSerializer.
 */
package app.models;

public final class EvaluationSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return EvaluationSerializer.INSTANCE; }
}
