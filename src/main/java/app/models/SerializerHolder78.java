package app.models;

public final class SerializerHolder78 {
    public jc.a_2 serializer() { return ChatProposalSerializer.INSTANCE; }
}
