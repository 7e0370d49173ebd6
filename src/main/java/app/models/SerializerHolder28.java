package app.models;

public final class SerializerHolder28 {
    public jc.a_2 serializer() { return ReminderWindowResponseSerializer.INSTANCE; }
}
