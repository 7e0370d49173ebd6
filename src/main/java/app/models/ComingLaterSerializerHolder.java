/*
 * Returns the serializer from ComingLater's companion as a raw KSerializer.
 */
package app.models;

public final class ComingLaterSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ComingLater.Companion.serializer(); }
}
