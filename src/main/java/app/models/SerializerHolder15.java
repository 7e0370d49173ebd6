package app.models;

public final class SerializerHolder15 {
    public jc.a_2 serializer() { return ReminderWindowSerializer.INSTANCE; }
}
