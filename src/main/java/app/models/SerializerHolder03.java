package app.models;

public final class SerializerHolder03 {
    public jc.a_2 serializer() { return ReminderSerializer.INSTANCE; }
}
