/*
 * Hands out the PersonSerializer object as a raw KSerializer.
 */
package app.models;

public final class PersonSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return PersonSerializer.INSTANCE; }
}
