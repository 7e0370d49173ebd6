package app.models;

public final class LetterDocumentHiddenSerializerHolder {
    /**
     * HiddenData's constructor passes this serializer's descriptor when its mask check fails.
     */
    public kotlinx.serialization.KSerializer serializer() { return LetterDocumentHiddenSerializer.INSTANCE; }
}
