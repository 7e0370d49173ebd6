package app.models;

public final class SerializerHolder38 {
    public kotlinx.serialization.KSerializer serializer() { return Difference.Companion.serializer(); }
}
