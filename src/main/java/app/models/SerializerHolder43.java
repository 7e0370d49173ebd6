package app.models;

public final class SerializerHolder43 {
    public kotlinx.serialization.KSerializer serializer() { return ActivityEvent.Companion.serializer(); }
}
