package app.models;

public final class SerializerHolder84 {
    public jc.a_2 serializer() { return UpcomingReminderSerializer.INSTANCE; }
}
