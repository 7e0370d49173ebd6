package app.models;

public final class SerializerHolder26 {
    /**
     * SerializerFactory kind 19 wraps this same serializer in nc.c_2.
     */
    public jc.a_2 serializer() { return LetterChangeSerializer.INSTANCE; }
}
