package app.models;

public final class SerializerHolder60 {
    public jc.a_2 serializer() { return FactSubjectSerializer.INSTANCE; }
}
