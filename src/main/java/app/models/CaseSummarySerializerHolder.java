/*
 * Returns the CaseSummarySerializer object as a raw, untyped KSerializer.
 */
package app.models;

public final class CaseSummarySerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return CaseSummarySerializer.INSTANCE; }
}
