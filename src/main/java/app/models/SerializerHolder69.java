package app.models;

public final class SerializerHolder69 {
    public jc.a_2 serializer() { return HypotheticalSerializer.INSTANCE; }
}
