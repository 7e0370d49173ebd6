/*
 * Point with double coordinates and value equality.
 */
package app.documents;

public final class PointD {
    public final double x;
    public final double y;

    public PointD(double x, double y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public boolean equals(Object object0) {
        if(this == object0) {
            return true;
        }
        if(!(object0 instanceof PointD)) {
            return false;
        }
        // Double.compare rather than == makes NaN equal to NaN and 0.0 differ from -0.0, which
        // matches Double.hashCode, so equal points always hash alike.
        if(Double.compare(this.x, ((PointD)object0).x) != 0) {
            return false;
        }
        return Double.compare(this.y, ((PointD)object0).y) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(this.x) * 0x1F + Double.hashCode(this.y);
    }

    @Override
    public String toString() {
        // Prints with the short prefix Pt.
        return (new StringBuilder()).append("Pt(x=").append(this.x).append(", y=").append(this.y).append(')').toString();
    }
}
