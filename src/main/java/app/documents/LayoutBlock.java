package app.documents;

import java.util.ArrayList;

public final class LayoutBlock {
    public final RectD box;
    public final ArrayList words;
    public final double score;

    public LayoutBlock(RectD box, ArrayList words, double score) {
        this.box = box;
        this.words = words;
        this.score = score;
    }

    public final double centerY() {
        // Midpoint of top and bottom: top 10 and bottom 30 give 20.
        return (this.box.top + this.box.bottom) / ((double)2);
    }
}
