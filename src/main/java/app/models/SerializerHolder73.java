package app.models;

public final class SerializerHolder73 {
    public jc.a_2 serializer() { return GroupsSerializer.INSTANCE; }
}
