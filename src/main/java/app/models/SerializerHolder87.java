package app.models;

public final class SerializerHolder87 {
    /**
     * SerializerFactory kind 17 wraps this same serializer in nc.c_2.
     */
    public jc.a_2 serializer() { return AmountSerializer.INSTANCE; }
}
