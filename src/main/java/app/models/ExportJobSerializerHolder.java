/*
 * Hands out ExportJobSerializer.INSTANCE as a raw KSerializer through an instance method.
 */
package app.models;

public final class ExportJobSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ExportJobSerializer.INSTANCE; }
}
