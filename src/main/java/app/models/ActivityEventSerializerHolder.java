/*
 * Returns the serializer from ActivityEvent's companion as a raw KSerializer.
 */
package app.models;

public final class ActivityEventSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ActivityEvent.Companion.serializer(); }
}
