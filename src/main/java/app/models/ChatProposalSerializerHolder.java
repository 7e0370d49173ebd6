/*
 * Returns the ChatProposalSerializer object as a raw, untyped KSerializer.
 */
package app.models;

public final class ChatProposalSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ChatProposalSerializer.INSTANCE; }
}
