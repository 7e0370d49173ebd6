package app.models;

public final class SerializerHolder22 {
    /**
     * SerializerFactory kind 4 wraps this same serializer in nc.c_2.
     */
    public jc.a_2 serializer() { return ConsentStateSerializer.INSTANCE; }
}
