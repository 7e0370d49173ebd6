package app.models;

public final class SerializerHolder74 {
    public kotlinx.serialization.KSerializer serializer() { return MemoryStateSerializer.INSTANCE; }
}
