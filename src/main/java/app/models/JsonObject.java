/*
 * JSON object node keyed by field name; the map's insertion order carries through to the converted
 * element.
 */
package app.models;

import java.util.LinkedHashMap;

/**
 * Obj(fields) — JSON object value.
 */
public final class JsonObject extends JsonValue {
    public final LinkedHashMap fields;

    public JsonObject(LinkedHashMap fields) {
        this.fields = fields;
    }

    /**
     * LinkedHashMap equality ignores entry order, so objects with the same entries in different
     * order are equal.
     */
    public boolean equals(Object obj) { return this == obj || (obj instanceof JsonObject && fields.equals(((JsonObject)obj).fields)); }

    public int hashCode() { return fields.hashCode(); }

    public String toString() { return "Obj(fields=" + fields + ")"; }
}
