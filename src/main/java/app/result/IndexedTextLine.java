/*
 * Text node that also carries a list of child entries. It is built either from explicit values or
 * from a LineParcel, whose text, bounds, corner points and language go to TextWordNode and whose
 * children are mapped by Callback.transform with a FilterType(17).
 */
package app.result;

import android.graphics.Rect;

import app.filter.FilterType;

import java.util.AbstractList;
import java.util.List;

import app.agent.Callback;

import app.vision.LineParcel;

public final class IndexedTextLine extends TextWordNode {
    public final AbstractList lines;

    public IndexedTextLine(String str, Rect rect, List list, String str2, AbstractList lines) {
        super(str, rect, list, str2);
        this.lines = lines;
    }

    public IndexedTextLine(LineParcel parcel) {
        super(parcel.text, parcel.bounds, parcel.cornerPoints, parcel.language);
        this.lines = Callback.transform(parcel.children, new FilterType(17));
    }
}
