/*
 * Value pair of integer width and height with field-wise equality.
 */
package app.documents;

public final class Frame {
    public final int width;
    public final int height;

    public Frame(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object object0) {
        // Identity short-cut first; otherwise the other object must be a Frame with equal width
        // and height.
        if(this != object0) {
            if(!(object0 instanceof Frame)) {
                return false;
            }
            if(this.width != ((Frame)object0).width) {
                return false;
            }
            return this.height == ((Frame)object0).height;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31 * width + height, since Integer.hashCode returns the int itself: Frame(2, 3) hashes
        // to 65, consistent with equals comparing both fields.
        return Integer.hashCode(this.width) * 0x1F + Integer.hashCode(this.height);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("Frame(width=").append(this.width).append(", height=").append(this.height).append(')').toString();
    }
}
