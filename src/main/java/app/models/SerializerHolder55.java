package app.models;

public final class SerializerHolder55 {
    /**
     * SerializerFactory kind 25 wraps this same serializer in nc.c_2.
     */
    public jc.a_2 serializer() { return MemorySerializer.INSTANCE; }
}
