/*
 * List of OCR lines with page width and height, compared by value over all three.
 */
package app.documents;

import java.util.List;

public final class OcrPage {
    public final int width;
    public final int height;
    public final List<OcrLine> lines;

    /**
     * Arguments arrive as lines, width, height, unlike the field and toString order.
     */
    public OcrPage(List<OcrLine> lines, int width, int height) {
        this.width = width;
        this.height = height;
        this.lines = lines;
    }

    @Override
    public boolean equals(Object object0) {
        if(this != object0) {
            if(object0 instanceof OcrPage) {
                // The integer sizes are compared before the line list.
                return this.width == ((OcrPage)object0).width && this.height == ((OcrPage)object0).height ? this.lines.equals(((OcrPage)object0).lines) : false;
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // (31 * width + height) * 31 + lines hash: width 2, height 3 and an empty list give 65 *
        // 31 + 1 = 2016.
        return this.lines.hashCode() + (Integer.hashCode(this.width) * 0x1F + Integer.hashCode(this.height)) * 0x1F;
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("OcrPage(width=").append(this.width).append(", height=").append(this.height).append(", lines=").append(this.lines).append(')').toString();
    }
}
