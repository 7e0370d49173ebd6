package app.models;

public final class SerializerHolder80 {
    public kotlinx.serialization.KSerializer serializer() { return CaseSummarySerializer.INSTANCE; }
}
