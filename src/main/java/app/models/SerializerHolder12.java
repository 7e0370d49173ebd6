package app.models;

public final class SerializerHolder12 {
    /**
     * SerializerFactory kinds 8 through 13 wrap this same serializer.
     */
    public kotlinx.serialization.KSerializer serializer() { return ItemSerializer.INSTANCE; }
}
