package app.models;

public final class SerializerHolder19 {
    public jc.a_2 serializer() { return UpcomingRemindersSerializer.INSTANCE; }
}
