package app.models;

public final class SerializerHolder40 {
    public jc.a_2 serializer() { return ExportListSerializer.INSTANCE; }
}
