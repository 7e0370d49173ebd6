package app.models;

public final class SerializerHolder01 {
    /**
     * SerializerFactory wraps this same serializer for every kind outside 0-28.
     */
    public jc.a_2 serializer() { return InputRowSerializer.INSTANCE; }
}
