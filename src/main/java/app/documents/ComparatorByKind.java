package app.documents;

import java.util.Comparator;

import app.codec.y6_2;

/** Orders layout blocks by vertical centre or left edge, or clusters by x, as {@code kind} selects. */
public final class ComparatorByKind implements Comparator {
    public final int kind;

    /**
     * Any kind other than 0 or 1 compares by box.left.
     */
    public ComparatorByKind(int v) {
        this.kind = v;
    }

    @Override
    public int compare(Object a, Object b) {
        // Kind 0 and the default expect LayoutBlock arguments and kind 1 expects Cluster; other
        // types throw ClassCastException.
        switch(this.kind) {
            case 0: {
                double v = ((LayoutBlock)a).centerY();
                double v1 = ((LayoutBlock)b).centerY();
                return y6_2.a(Double.valueOf(v), Double.valueOf(v1));
            }
            case 1: {
                return y6_2.a(Double.valueOf(((Cluster)a).x), Double.valueOf(((Cluster)b).x));
            }
            default: {
                return y6_2.a(Double.valueOf(((LayoutBlock)a).box.left), Double.valueOf(((LayoutBlock)b).box.left));
            }
        }
    }
}
