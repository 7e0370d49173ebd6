package app.models;

public final class SerializerHolder87 {
    /**
     * SerializerFactory kind 17 wraps this same serializer in nc.c_2.
     */
    public kotlinx.serialization.KSerializer serializer() { return AmountSerializer.INSTANCE; }
}
