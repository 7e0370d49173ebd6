package app.models;

public final class SerializerHolder10 {
    public kotlinx.serialization.KSerializer serializer() { return ComingLater.Companion.serializer(); }
}
