/*
 * JSON boolean node with equality and hashing taken from its single value.
 */
package app.models;

/**
 * Bool(value) — JSON boolean value.
 */
public final class JsonBool extends JsonValue {
    public final boolean value;

    public JsonBool(boolean value) {
        this.value = value;
    }

    public boolean equals(Object obj) { return this == obj || (obj instanceof JsonBool && value == ((JsonBool)obj).value); }

    /**
     * Gives 1231 for true and 1237 for false.
     */
    public int hashCode() { return Boolean.hashCode(value); }

    public String toString() { return "Bool(value=" + value + ")"; }
}
