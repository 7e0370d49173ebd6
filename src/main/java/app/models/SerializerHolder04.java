package app.models;

public final class SerializerHolder04 {
    public jc.a_2 serializer() { return UpcomingReminderWordsSerializer.INSTANCE; }
}
