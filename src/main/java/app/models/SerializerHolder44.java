package app.models;

public final class SerializerHolder44 {
    public kotlinx.serialization.KSerializer serializer() { return ConsentWriteSerializer.INSTANCE; }
}
