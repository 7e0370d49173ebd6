/*
 * Holder of text lines, an int order array and column spans; it compares by identity only.
 */
package app.documents;

import java.util.List;

public final class OcrLayout {
    public final List<String> lines;
    public final int[] order;
    public final List<TextSpan> columns;

    public OcrLayout(List<String> lines, int[] order, List<TextSpan> columns) {
        this.lines = lines;
        this.order = order;
        this.columns = columns;
    }
}
