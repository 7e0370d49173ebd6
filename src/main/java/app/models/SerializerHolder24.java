package app.models;

public final class SerializerHolder24 {
    public kotlinx.serialization.KSerializer serializer() { return HandOff.Companion.serializer(); }
}
