package app.models;

public final class SerializerHolder72 {
    public kotlinx.serialization.KSerializer serializer() { return AuthResponseSerializer.INSTANCE; }
}
