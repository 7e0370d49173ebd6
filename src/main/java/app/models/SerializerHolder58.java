package app.models;

public final class SerializerHolder58 {
    /**
     * SerializerFactory kind 16 wraps this same serializer in nc.c_2.
     */
    public kotlinx.serialization.KSerializer serializer() { return KnownFactSerializer.INSTANCE; }
}
