package app.models;

public final class SerializerHolder42 {
    public jc.a_2 serializer() { return ObligationDetailSerializer.INSTANCE; }
}
