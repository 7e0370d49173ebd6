/*
 * Returns the LetterDocumentSerializer object as a raw, untyped KSerializer.
 */
package app.models;

public final class LetterDocumentSerializerHolder {
    public kotlinx.serialization.KSerializer serializer() { return LetterDocumentSerializer.INSTANCE; }
}
