/*
 * Returns the serializer from ReminderWindow's companion as a raw KSerializer.
 */
package app.models;

public final class ReminderWindowSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ReminderWindow.Companion.serializer(); }
}
