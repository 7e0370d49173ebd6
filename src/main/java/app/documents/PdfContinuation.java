/*
 * Keeps config, name, bytes and a count across a pause in uploadBitmap; n saves the resumed value
 * and re-enters uploadBitmap with placeholder arguments and this.
 */
package app.documents;

import notifications.TaggedHolder;

/** Suspended state of {@link TaggedHolder#uploadBitmap}. */
public final class PdfContinuation extends gb.c_2 {
    public OcrConfig config;
    public String name;
    public byte[] bytes;
    public int count;
    public Object input;
    public int label;
    public final TaggedHolder owner;

    public PdfContinuation(TaggedHolder owner0, gb.c_2 continuation0) {
        super(continuation0);
        this.owner = owner0;
    }

    /**
     * Declares EmptyMessageException because uploadBitmap throws it as a checked exception and n
     * passes it on.
     */
    @Override
    public final Object n(Object object0) throws EmptyMessageException {
        this.input = object0;
        this.label |= 0x80000000;
        return this.owner.uploadBitmap(null, null, null, 0, this);
    }
}
