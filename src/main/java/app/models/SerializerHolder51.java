package app.models;

public final class SerializerHolder51 {
    public kotlinx.serialization.KSerializer serializer() { return PersonSerializer.INSTANCE; }
}
