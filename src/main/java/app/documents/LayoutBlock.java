/*
 * Scored rectangle of text spans, with a vertical centre helper.
 */
package app.documents;

import java.util.List;

public final class LayoutBlock {
    public final RectD box;
    public final List<TextSpan> words;
    public final double score;

    public LayoutBlock(RectD box, List<TextSpan> words, double score) {
        this.box = box;
        this.words = words;
        this.score = score;
    }

    public final double centerY() {
        // Mean of the box's top and bottom: top 10 and bottom 30 give 20.
        return (this.box.getTop() + this.box.getBottom()) / ((double)2);
    }
}
