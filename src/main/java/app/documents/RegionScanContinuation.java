/*
 * Keeps a bitmap, source and target across a pause in upload; n stores the resumed value, marks
 * label with its sign bit and calls the static BitmapProcessor.upload with owner, a null and this.
 */
package app.documents;

import android.graphics.Bitmap;

/** Suspended state of {@link BitmapProcessor#upload}. */
public final class RegionScanContinuation extends gb.c_2 {
    public Bitmap bitmap;
    public i7.g_2 source;
    public ia.c_2 target;
    public Object input;
    public int label;
    public final BitmapProcessor owner;

    public RegionScanContinuation(BitmapProcessor owner0, gb.c_2 continuation0) {
        super(continuation0);
        this.owner = owner0;
    }

    @Override
    public final Object n(Object object0) {
        this.input = object0;
        this.label |= 0x80000000;
        return BitmapProcessor.upload(this.owner, null, this);
    }
}
