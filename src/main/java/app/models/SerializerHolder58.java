package app.models;

public final class SerializerHolder58 {
    /**
     * SerializerFactory kind 16 wraps this same serializer in nc.c_2.
     */
    public jc.a_2 serializer() { return KnownFactSerializer.INSTANCE; }
}
