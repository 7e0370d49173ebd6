/*
 * Returns the serializer from MeCopy's companion as a raw KSerializer.
 */
package app.models;

public final class MeCopySerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return MeCopy.Companion.serializer(); }
}
