/*
 * Returns the serializer from HandOff's companion, typed as raw KSerializer.
 */
package app.models;

public final class HandOffSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return HandOff.Companion.serializer(); }
}
