package app.models;

public final class SerializerHolder03 {
    public kotlinx.serialization.KSerializer serializer() { return ReminderSerializer.INSTANCE; }
}
