package app.models;

public final class SerializerHolder04 {
    public kotlinx.serialization.KSerializer serializer() { return UpcomingReminderWordsSerializer.INSTANCE; }
}
