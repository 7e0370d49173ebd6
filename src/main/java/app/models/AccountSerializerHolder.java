/*
 * Returns the single AccountSerializer object as a raw, untyped KSerializer.
 */
package app.models;

public final class AccountSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AccountSerializer.INSTANCE; }
}
