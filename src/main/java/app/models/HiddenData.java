/*
 * Immutable pair of a boolean and an int with value-based equality. A second constructor takes a
 * presence mask and fails unless both fields are marked present.
 */
package app.models;

/**
 * Hidden(bsn, numbers).
 */
public final class HiddenData {
    public final boolean bsn;
    public final int numbers;

    public static final LetterDocumentHiddenSerializerHolder Companion = new LetterDocumentHiddenSerializerHolder();

    public boolean equals(Object obj) { return this == obj || (obj instanceof HiddenData && bsn == ((HiddenData)obj).bsn && numbers == ((HiddenData)obj).numbers); }

    /**
     * Boolean.hashCode gives 1231 for true, so (true, 0) hashes to 38161.
     */
    public int hashCode() { return numbers + Boolean.hashCode(bsn) * 31; }

    public String toString() { return "Hidden(bsn=" + bsn + ", numbers=" + numbers + ")"; }

    public HiddenData(boolean bsn, int numbers) {
        this.bsn = bsn;
        this.numbers = numbers;
    }

    // Both fields are required; a missing one is reported through the serialization runtime.
    public HiddenData(int mask, int numbers, boolean bsn) {
        // Both low bits must be set; mask 1 or 2 reports the missing field's bit through the
        // descriptor.
        if (3 != (mask & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(mask, 3, LetterDocumentHiddenSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.bsn = bsn;
        this.numbers = numbers;
    }
}
