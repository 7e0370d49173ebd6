/*
 * Hands out the UpcomingReminderWordsSerializer object as a raw KSerializer.
 */
package app.models;

public final class UpcomingReminderWordsSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return UpcomingReminderWordsSerializer.INSTANCE; }
}
