package app.models;

public final class SerializerHolder81 {
    public jc.a_2 serializer() { return HistoryEntrySerializer.INSTANCE; }
}
