package app.models;

public final class SerializerHolder63 {
    public jc.a_2 serializer() { return AskAcceptedSerializer.INSTANCE; }
}
