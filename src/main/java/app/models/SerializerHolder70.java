package app.models;

public final class SerializerHolder70 {
    /**
     * SerializerFactory kind 27 wraps this same serializer in nc.c_2.
     */
    public jc.a_2 serializer() { return ChatMessageSerializer.INSTANCE; }
}
