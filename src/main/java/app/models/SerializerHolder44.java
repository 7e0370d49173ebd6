package app.models;

public final class SerializerHolder44 {
    public jc.a_2 serializer() { return ConsentWriteSerializer.INSTANCE; }
}
