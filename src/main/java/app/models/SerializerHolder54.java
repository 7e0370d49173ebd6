package app.models;

public final class SerializerHolder54 {
    /**
     * SerializerFactory kind 5 wraps this same serializer in nc.c_2.
     */
    public jc.a_2 serializer() { return ConversationSerializer.INSTANCE; }
}
