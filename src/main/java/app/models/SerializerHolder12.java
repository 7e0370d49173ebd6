package app.models;

public final class SerializerHolder12 {
    /**
     * SerializerFactory kinds 8 through 13 wrap this same serializer.
     */
    public jc.a_2 serializer() { return ItemSerializer.INSTANCE; }
}
