/*
 * Hands out the KnowsSerializer object as a raw KSerializer.
 */
package app.models;

public final class KnowsSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return KnowsSerializer.INSTANCE; }
}
