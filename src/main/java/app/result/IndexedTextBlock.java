/*
 * Text node that also carries a list of child entries. It is built either from explicit values or
 * from a BlockParcel, whose text, bounds, corner points and language go to TextWordNode and whose
 * children are mapped by Callback.transform with a Converter(16).
 */
package app.result;

import android.graphics.Rect;

import java.util.AbstractList;
import java.util.List;

import app.agent.Callback;
import app.convert.Converter;
import app.vision.BlockParcel;

public final class IndexedTextBlock extends TextWordNode {

    public final AbstractList lines;

    public IndexedTextBlock(String str, Rect rect, List list, String str2, AbstractList lines) {
        super(str, rect, list, str2);
        this.lines = lines;
    }

    public IndexedTextBlock(BlockParcel parcel) {
        super(parcel.text, parcel.bounds, parcel.cornerPoints, parcel.language);
        this.lines = Callback.transform(parcel.children, new Converter(16));
    }
}
