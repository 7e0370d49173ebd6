package app.models;

public final class SerializerHolder61 {
    public jc.a_2 serializer() { return PlanSerializer.INSTANCE; }
}
