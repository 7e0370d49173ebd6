package app.models;

public final class SerializerHolder19 {
    public kotlinx.serialization.KSerializer serializer() { return UpcomingReminders.Companion.serializer(); }
}
