package app.models;

public final class SerializerHolder45 {
    public jc.a_2 serializer() { return MeCopySerializer.INSTANCE; }
}
