/*
 * Returns the serializer from ExportList's companion as a raw KSerializer.
 */
package app.models;

public final class ExportListSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ExportList.Companion.serializer(); }
}
