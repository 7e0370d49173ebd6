package app.models;

public final class SerializerHolder15 {
    public kotlinx.serialization.KSerializer serializer() { return ReminderWindow.Companion.serializer(); }
}
