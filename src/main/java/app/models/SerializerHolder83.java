package app.models;

public final class SerializerHolder83 {
    public jc.a_2 serializer() { return ProposalListSerializer.INSTANCE; }
}
