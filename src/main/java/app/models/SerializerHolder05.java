package app.models;

public final class SerializerHolder05 {
    public jc.a_2 serializer() { return ReferencedSerializer05.INSTANCE; }
}
