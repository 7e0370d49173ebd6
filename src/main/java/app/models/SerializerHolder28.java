package app.models;

public final class SerializerHolder28 {
    public kotlinx.serialization.KSerializer serializer() { return ReminderWindowResponseSerializer.INSTANCE; }
}
