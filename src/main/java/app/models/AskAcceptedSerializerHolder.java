/*
 * Returns the serializer from AskAccepted's companion as a raw KSerializer.
 */
package app.models;

public final class AskAcceptedSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AskAccepted.Companion.serializer(); }
}
