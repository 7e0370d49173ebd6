/*
 * n records the resumed value in input, sets the sign bit of label and calls owner.recognizeText
 * again with a null first argument, so beyond owner the bitmap, image and label fields are all the
 * call receives.
 */
package app.documents;

import android.graphics.Bitmap;

/** Suspended state of {@link PdfPageProcessor#recognizeText}. */
public final class BitmapContinuation extends gb.c_2 {
    public Bitmap bitmap;
    public wa.e_2 image;
    public Object input;
    public int label;
    public final PdfPageProcessor owner;

    public BitmapContinuation(PdfPageProcessor owner0, gb.c_2 continuation0) {
        super(continuation0);
        this.owner = owner0;
    }

    @Override
    public final Object n(Object object0) {
        this.input = object0;
        this.label |= 0x80000000;
        return this.owner.recognizeText(null, this);
    }
}
