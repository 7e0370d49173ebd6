package app.models;

public final class SerializerHolder27 {
    public kotlinx.serialization.KSerializer serializer() { return ObligationSerializer.INSTANCE; }
}
