package app.models;

public final class SerializerHolder73 {
    public kotlinx.serialization.KSerializer serializer() { return GroupsSerializer.INSTANCE; }
}
