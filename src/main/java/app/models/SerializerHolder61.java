package app.models;

public final class SerializerHolder61 {
    public kotlinx.serialization.KSerializer serializer() { return PlanSerializer.INSTANCE; }
}
