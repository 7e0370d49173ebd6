/*
 * Hands out LetterChangeSerializer.INSTANCE as a raw KSerializer through an instance method.
 */
package app.models;

public final class LetterChangeSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return LetterChangeSerializer.INSTANCE; }
}
