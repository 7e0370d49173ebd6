package app.models;

public final class SerializerHolder49 {
    public kotlinx.serialization.KSerializer serializer() { return RetentionNotice.Companion.serializer(); }
}
