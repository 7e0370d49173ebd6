package text.style;

/**
 * Immutable pair of horizontal scale and skew for text, compared field by field with float
 * equality and shared as None for the default case.
 */
public final class TextGeometricTransform {
    public static final TextGeometricTransform None;
    public final float scaleX;
    public final float skewX;

    public TextGeometricTransform(float scaleX, float skewX) {
        this.scaleX = scaleX;
        this.skewX = skewX;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextGeometricTransform)) {
            return false;
        }
        TextGeometricTransform that = (TextGeometricTransform) other;
        if (scaleX != that.scaleX || skewX != that.skewX) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Follows the usual 31 multiplier, so the result is hash(scaleX) * 31 + hash(skewX).
        int result = Float.hashCode(scaleX);
        result = result * 31;
        return result + Float.hashCode(skewX);
    }

    @Override
    public final String toString() {
        return mb.a_2.n(new StringBuilder("TextGeometricTransform(scaleX=").append(scaleX).append(", skewX="), skewX, ')');
    }

    static {
        // None holds scale 1 and skew 0.
        None = new TextGeometricTransform(1, 0);
    }
}
