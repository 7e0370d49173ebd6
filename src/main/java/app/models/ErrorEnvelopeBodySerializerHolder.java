/*
 * Returns the ErrorEnvelopeBodySerializer object as a raw, untyped KSerializer.
 */
package app.models;

public final class ErrorEnvelopeBodySerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ErrorEnvelopeBodySerializer.INSTANCE; }
}
