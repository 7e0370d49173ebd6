package app.models;

public final class SerializerHolder06 {
    public jc.a_2 serializer() { return ErrorEnvelopeSerializer.INSTANCE; }
}
