/*
 * Returns CitationSerializer, the same serializer Citation's @Serializable annotation names.
 */
package app.models;

public final class CitationSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return CitationSerializer.INSTANCE; }
}
