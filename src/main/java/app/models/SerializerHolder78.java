package app.models;

public final class SerializerHolder78 {
    public kotlinx.serialization.KSerializer serializer() { return ChatProposalSerializer.INSTANCE; }
}
