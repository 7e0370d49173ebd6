/*
 * Returns the UpcomingReminderSerializer object as a raw, untyped KSerializer.
 */
package app.models;

public final class UpcomingReminderSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return UpcomingReminderSerializer.INSTANCE; }
}
