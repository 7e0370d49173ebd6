package app.models;

public final class SerializerHolder63 {
    public kotlinx.serialization.KSerializer serializer() { return AskAccepted.Companion.serializer(); }
}
