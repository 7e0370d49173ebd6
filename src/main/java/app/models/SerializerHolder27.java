package app.models;

public final class SerializerHolder27 {
    public jc.a_2 serializer() { return ObligationSerializer.INSTANCE; }
}
