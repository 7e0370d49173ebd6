package app.models;

public final class SerializerHolder84 {
    public kotlinx.serialization.KSerializer serializer() { return UpcomingReminderSerializer.INSTANCE; }
}
