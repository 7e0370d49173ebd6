/*
 * Integer rectangle given by its four edges, with field-wise equality.
 */
package app.documents;

public final class PixelBox {
    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    /**
     * Edges are stored as given; nothing requires left <= right or top <= bottom.
     */
    public PixelBox(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object object0) {
        // Edges are compared left, top, right, bottom, returning false at the first mismatch.
        if(this != object0) {
            if(!(object0 instanceof PixelBox)) {
                return false;
            }
            if(this.left != ((PixelBox)object0).left) {
                return false;
            }
            if(this.top != ((PixelBox)object0).top) {
                return false;
            }
            if(this.right != ((PixelBox)object0).right) {
                return false;
            }
            return this.bottom == ((PixelBox)object0).bottom;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplier 31 applied over the four edges in turn: PixelBox(1, 2, 3, 4) gives ((1 * 31 +
        // 2) * 31 + 3) * 31 + 4 = 31810.
        return ((Integer.hashCode(this.left) * 0x1F + Integer.hashCode(this.top)) * 0x1F + Integer.hashCode(this.right)) * 0x1F + Integer.hashCode(this.bottom);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("PixelBox(left=").append(this.left).append(", top=").append(this.top).append(", right=").append(this.right).append(", bottom=").append(this.bottom).append(')').toString();
    }
}
