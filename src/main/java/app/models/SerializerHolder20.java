package app.models;

public final class SerializerHolder20 {
    public jc.a_2 serializer() { return AccountSerializer.INSTANCE; }
}
