package app.models;

public final class SerializerHolder32 {
    public kotlinx.serialization.KSerializer serializer() { return Activity.Companion.serializer(); }
}
