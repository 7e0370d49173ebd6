package app.models;

public final class SerializerHolder45 {
    public kotlinx.serialization.KSerializer serializer() { return MeCopy.Companion.serializer(); }
}
