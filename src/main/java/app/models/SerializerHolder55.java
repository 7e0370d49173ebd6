package app.models;

public final class SerializerHolder55 {
    /**
     * SerializerFactory kind 25 wraps this same serializer in nc.c_2.
     */
    public kotlinx.serialization.KSerializer serializer() { return MemorySerializer.INSTANCE; }
}
