package app.models;

public final class SerializerHolder75 {
    public kotlinx.serialization.KSerializer serializer() { return ItemStatus.Companion.serializer(); }
}
