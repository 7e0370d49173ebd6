package app.models;

public final class SerializerHolder50 {
    public jc.a_2 serializer() { return FactSerializer.INSTANCE; }
}
