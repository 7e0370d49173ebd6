package app.models;

public final class SerializerHolder86 {
    public jc.a_2 serializer() { return ErrorEnvelopeBodySerializer.INSTANCE; }
}
