package app.models;

public final class SerializerHolder47 {
    public kotlinx.serialization.KSerializer serializer() { return NotCoveredSerializer.INSTANCE; }
}
