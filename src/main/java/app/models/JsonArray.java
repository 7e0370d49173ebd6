/*
 * JSON array node holding its element values in order; equality and hashing follow the list's
 * contents.
 */
package app.models;

import java.util.ArrayList;

/**
 * Arr(items) — JSON array value.
 */
public final class JsonArray extends JsonValue {
    /**
     * The constructor stores the caller's list as given, so later changes to that list show
     * through.
     */
    public final ArrayList items;

    public JsonArray(ArrayList items) {
        this.items = items;
    }

    public boolean equals(Object obj) { return this == obj || (obj instanceof JsonArray && items.equals(((JsonArray)obj).items)); }

    public int hashCode() { return items.hashCode(); }

    public String toString() { return "Arr(items=" + items + ")"; }
}
