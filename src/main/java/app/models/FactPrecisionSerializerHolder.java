/*
 * Returns FactPrecision's generated enum serializer, which reads and writes "exact", "n/a" and the
 * rest.
 */
package app.models;

public final class FactPrecisionSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return FactPrecision.Companion.serializer(); }
}
