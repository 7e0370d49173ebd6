package app.models;

public final class SerializerHolder80 {
    public jc.a_2 serializer() { return CaseSummarySerializer.INSTANCE; }
}
