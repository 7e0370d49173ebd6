package app.models;

public final class SerializerHolder76 {
    public jc.a_2 serializer() { return KnowsSerializer.INSTANCE; }
}
