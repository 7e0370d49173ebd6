package app.models;

public final class SerializerHolder43 {
    public jc.a_2 serializer() { return ActivityEventSerializer.INSTANCE; }
}
