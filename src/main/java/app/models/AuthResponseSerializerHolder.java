/*
 * Hands out the AuthResponseSerializer object as a raw KSerializer.
 */
package app.models;

public final class AuthResponseSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return AuthResponseSerializer.INSTANCE; }
}
