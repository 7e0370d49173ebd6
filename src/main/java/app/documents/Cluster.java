/*
 * Group of layout blocks anchored at (x, y); without equals, clusters compare by identity.
 */
package app.documents;

import java.util.List;

public final class Cluster {
    public final double x;
    public final double y;
    public final List<LayoutBlock> members;

    public Cluster(double x, double y, List<LayoutBlock> members) {
        this.x = x;
        this.y = y;
        this.members = members;
    }
}
