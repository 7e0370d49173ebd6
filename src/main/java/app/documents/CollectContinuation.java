/*
 * Fields keep keys, callback, action, collections, an iterator and counters across a pause; n
 * saves the resumed value and calls owner.stitchPages again with four nulls and this.
 */
package app.documents;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/** Suspended state of {@link PdfPageProcessor#stitchPages}. */
public final class CollectContinuation extends gb.c_2 {
    public Set keys;
    public ob.e_2 callback;
    public ob.c_2 action;
    public Collection entries;
    public Iterator iterator;
    public Collection collected;
    public int count;
    public int index;
    public Object input;
    public int label;
    public final PdfPageProcessor owner;

    public CollectContinuation(PdfPageProcessor owner0, gb.c_2 continuation0) {
        super(continuation0);
        this.owner = owner0;
    }

    @Override
    public final Object n(Object object0) {
        this.input = object0;
        // 0x80000000 is the int sign bit; OR-ing it keeps label's low bits and makes label
        // negative.
        this.label |= 0x80000000;
        return this.owner.stitchPages(null, null, null, null, this);
    }
}
