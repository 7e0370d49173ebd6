package app.models;

public final class SerializerHolder47 {
    public jc.a_2 serializer() { return NotCoveredSerializer.INSTANCE; }
}
