package app.models;

public final class SerializerHolder37 {
    public jc.a_2 serializer() { return RetentionItemSerializer.INSTANCE; }
}
