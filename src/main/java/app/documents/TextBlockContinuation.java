/*
 * Pause state for scan with no saved locals; n records the resumed value, flags label with its
 * sign bit and calls owner.scan again passing two nulls and this.
 */
package app.documents;

/** Suspended state of {@link BitmapProcessor#scan}. */
public final class TextBlockContinuation extends gb.c_2 {
    public Object input;
    public int label;
    public final BitmapProcessor owner;

    public TextBlockContinuation(BitmapProcessor owner0, gb.c_2 continuation0) {
        super(continuation0);
        this.owner = owner0;
    }

    @Override
    public final Object n(Object object0) {
        this.input = object0;
        this.label |= 0x80000000;
        return this.owner.scan(null, null, this);
    }
}
