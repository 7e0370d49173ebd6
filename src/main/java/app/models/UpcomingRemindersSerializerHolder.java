/*
 * Returns the serializer from UpcomingReminders' companion as a raw KSerializer.
 */
package app.models;

public final class UpcomingRemindersSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return UpcomingReminders.Companion.serializer(); }
}
