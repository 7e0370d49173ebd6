package app.models;

public final class SerializerHolder08 {
    public jc.a_2 serializer() { return ReferencedSerializer08.INSTANCE; }
}
