/*
 * JSON number node storing any value as a double, with equality matching its hash.
 */
package app.models;

/**
 * Num(value) — JSON number value.
 */
public final class JsonNumber extends JsonValue {
    public final double value;

    public JsonNumber(double value) {
        this.value = value;
    }

    /**
     * Double.compare treats NaN as equal to NaN and 0.0 as unequal to -0.0, consistent with
     * Double.hashCode.
     */
    public boolean equals(Object obj) { return this == obj || (obj instanceof JsonNumber && Double.compare(value, ((JsonNumber)obj).value) == 0); }

    public int hashCode() { return Double.hashCode(value); }

    public String toString() { return "Num(value=" + value + ")"; }
}
