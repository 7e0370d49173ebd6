/*
 * Hands out the ReminderSerializer object as a raw KSerializer.
 */
package app.models;

public final class ReminderSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ReminderSerializer.INSTANCE; }
}
