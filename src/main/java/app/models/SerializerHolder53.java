package app.models;

public final class SerializerHolder53 {
    public jc.a_2 serializer() { return AnonResponseSerializer.INSTANCE; }
}
