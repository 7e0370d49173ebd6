/*
 * Hands out the ConsentWriteSerializer object as a raw KSerializer.
 */
package app.models;

public final class ConsentWriteSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return ConsentWriteSerializer.INSTANCE; }
}
