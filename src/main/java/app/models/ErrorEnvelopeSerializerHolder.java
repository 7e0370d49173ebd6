/*
 * Hands out the ErrorEnvelopeSerializer object as a raw KSerializer.
 */
package app.models;

public final class ErrorEnvelopeSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ErrorEnvelopeSerializer.INSTANCE; }
}
