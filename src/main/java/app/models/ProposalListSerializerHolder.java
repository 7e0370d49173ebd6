/*
 * Returns the serializer from ProposalList's companion as a raw KSerializer.
 */
package app.models;

public final class ProposalListSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ProposalList.Companion.serializer(); }
}
