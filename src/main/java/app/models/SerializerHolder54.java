package app.models;

public final class SerializerHolder54 {
    /**
     * SerializerFactory kind 5 wraps this same serializer in nc.c_2.
     */
    public kotlinx.serialization.KSerializer serializer() { return ConversationSerializer.INSTANCE; }
}
