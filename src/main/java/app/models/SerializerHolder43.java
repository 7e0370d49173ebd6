package app.models;

public final class SerializerHolder43 {
    public kotlinx.serialization.KSerializer serializer() { return ActivityEventSerializer.INSTANCE; }
}
