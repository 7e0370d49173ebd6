package app.models;

public final class SerializerHolder32 {
    public jc.a_2 serializer() { return ActivitySerializer.INSTANCE; }
}
