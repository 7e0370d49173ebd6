package app.models;

public final class SerializerHolder37 {
    public kotlinx.serialization.KSerializer serializer() { return RetentionItem.Companion.serializer(); }
}
