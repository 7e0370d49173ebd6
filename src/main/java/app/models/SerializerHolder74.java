package app.models;

public final class SerializerHolder74 {
    public jc.a_2 serializer() { return MemoryStateSerializer.INSTANCE; }
}
