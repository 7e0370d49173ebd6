package app.models;

public final class SerializerHolder70 {
    /**
     * SerializerFactory kind 27 wraps this same serializer in nc.c_2.
     */
    public kotlinx.serialization.KSerializer serializer() { return ChatMessageSerializer.INSTANCE; }
}
