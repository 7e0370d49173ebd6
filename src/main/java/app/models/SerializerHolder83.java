package app.models;

public final class SerializerHolder83 {
    public kotlinx.serialization.KSerializer serializer() { return ProposalList.Companion.serializer(); }
}
