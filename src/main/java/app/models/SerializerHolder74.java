package app.models;

public final class SerializerHolder74 {
    public kotlinx.serialization.KSerializer serializer() { return MemoryState.Companion.serializer(); }
}
