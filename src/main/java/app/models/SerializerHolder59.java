package app.models;

public final class SerializerHolder59 {
    public jc.a_2 serializer() { return RuleInfoSerializer.INSTANCE; }
}
