/*
 * Text node with no fields of its own; all four constructor values go straight to TextWordNode.
 */
package app.result;

import android.graphics.Rect;

import java.util.List;

public final class TextLine extends TextWordNode {
    public TextLine(String str, Rect rect, List list, String str2) {
        super(str, rect, list, str2);
    }
}
