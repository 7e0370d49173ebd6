/*
 * Comparator whose kind picks both what delegate holds and what is compared: 0 compares the x of
 * PointD entries indexed by a and b in an ArrayList, 1 a ComparatorByKind result with ties broken
 * by box.left, 2 a wrapped Comparator with ties broken on each c3.r_2's c via u2.e0_2.V, and any
 * other kind a nested SwitchComparator with ties broken on c3.r_2's f.
 */
package app.documents;

import java.util.ArrayList;
import java.util.Comparator;

import app.codec.y6_2;

/** Comparator whose key, and tie-breaker over {@code delegate}, depend on {@code kind}. */
public final class SwitchComparator implements Comparator {
    public final int kind;
    public final Object delegate;

    public SwitchComparator(int v1, Object v) {
        this.kind = v1;
        this.delegate = v;
    }

    /**
     * Wrapping a plain Comparator always yields kind 2.
     */
    public SwitchComparator(Comparator v) {
        this.kind = 2;
        this.delegate = v;
    }

    @Override
    public int compare(Object a, Object b) {
        switch(this.kind) {
            case 0: {
                // Here a and b are indices, not elements: 1 and 4 compare points.get(1).x with
                // points.get(4).x.
                int v = ((Number)a).intValue();
                ArrayList points = (ArrayList)this.delegate;
                return y6_2.a(Double.valueOf(((PointD)points.get(v)).x), Double.valueOf(((PointD)points.get(((Number)b).intValue())).x));
            }
            case 1: {
                int v4 = ((ComparatorByKind)this.delegate).compare(a, b);
                return v4 == 0 ? y6_2.a(Double.valueOf(((LayoutBlock)a).box.left), Double.valueOf(((LayoutBlock)b).box.left)) : v4;
            }
            case 2: {
                int v5 = ((Comparator)this.delegate).compare(a, b);
                if(v5 == 0) {
                    u2.e0_2 first = ((c3.r_2)a).c;
                    u2.e0_2 second = ((c3.r_2)b).c;
                    v5 = u2.e0_2.V.compare(first, second);
                }
                return v5;
            }
            default: {
                int v6 = ((SwitchComparator)this.delegate).compare(a, b);
                return v6 == 0 ? y6_2.a(Integer.valueOf(((c3.r_2)a).f), Integer.valueOf(((c3.r_2)b).f)) : v6;
            }
        }
    }
}
