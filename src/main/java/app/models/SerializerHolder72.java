package app.models;

public final class SerializerHolder72 {
    public jc.a_2 serializer() { return AuthResponseSerializer.INSTANCE; }
}
