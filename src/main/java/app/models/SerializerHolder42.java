package app.models;

public final class SerializerHolder42 {
    public kotlinx.serialization.KSerializer serializer() { return ObligationDetailSerializer.INSTANCE; }
}
