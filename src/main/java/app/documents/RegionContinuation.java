/*
 * Pause state for processBitmapAsync with no saved locals; n keeps the resumed value in input,
 * sets the sign bit of label and re-enters with null and false placeholders plus this.
 */
package app.documents;

import notifications.TaggedHolder;

/** Suspended state of {@link TaggedHolder#processBitmapAsync}. */
public final class RegionContinuation extends gb.c_2 {
    public Object input;
    public int label;
    public final TaggedHolder owner;

    public RegionContinuation(TaggedHolder owner0, gb.c_2 continuation0) {
        super(continuation0);
        this.owner = owner0;
    }

    @Override
    public final Object n(Object object0) {
        this.input = object0;
        this.label |= 0x80000000;
        return this.owner.processBitmapAsync(null, null, null, false, null, this);
    }
}
