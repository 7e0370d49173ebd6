package app.documents;

import java.util.ArrayList;

/**
 * Keeps the given lists and array by reference, so later changes by the caller show through.
 */
public final class OcrLayout {
    public final ArrayList lines;
    public final int[] order;
    public final ArrayList columns;

    public OcrLayout(ArrayList lines, int[] order, ArrayList columns) {
        this.lines = lines;
        this.order = order;
        this.columns = columns;
    }
}
