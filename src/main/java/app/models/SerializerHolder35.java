package app.models;

public final class SerializerHolder35 {
    public jc.a_2 serializer() { return ConsentStatesSerializer.INSTANCE; }
}
