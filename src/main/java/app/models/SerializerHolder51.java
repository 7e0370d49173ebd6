package app.models;

public final class SerializerHolder51 {
    public jc.a_2 serializer() { return PersonSerializer.INSTANCE; }
}
