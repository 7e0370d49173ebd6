package app.models;

public final class SerializerHolder10 {
    public jc.a_2 serializer() { return ComingLaterSerializer.INSTANCE; }
}
