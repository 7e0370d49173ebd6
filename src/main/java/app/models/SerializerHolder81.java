package app.models;

public final class SerializerHolder81 {
    public kotlinx.serialization.KSerializer serializer() { return HistoryEntrySerializer.INSTANCE; }
}
