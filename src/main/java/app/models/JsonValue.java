/*
 * Base of a JSON value tree with string, number, boolean, object, array and null variants.
 * asBoolean and asString return the payload for their matching variant and null for every other
 * one. toJsonElement walks the tree recursively, converting each node to the kotlinx.serialization
 * element of the same shape. Objects and arrays convert their children first, keep their order,
 * and are rebuilt into new collections.
 */
package app.models;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

@SuppressWarnings("unchecked")
public abstract class JsonValue {
    public static final JsonValueFactory Companion = JsonValueFactory.INSTANCE;

    /**
     * A non-boolean value yields null, not false, so callers can tell the two cases apart.
     */
    public final Boolean asBoolean() {
        JsonBool bool = null;
        if (this instanceof JsonBool) { bool = (JsonBool) this; }
        if (bool != null) { return Boolean.valueOf(bool.value); }
        return null;
    }

    public final String asString() {
        StringValue str = null;
        if (this instanceof StringValue) { str = (StringValue) this; }
        if (str != null) { return str.getValue(); }
        return null;
    }

    public final kotlinx.serialization.json.JsonElement toJsonElement() {
        if (this instanceof StringValue) { return kotlinx.serialization.json.JsonElementKt.JsonPrimitive(((StringValue)this).getValue()); }
        if (this instanceof JsonNumber) {
            double d = ((JsonNumber)this).value;
            // Whole numbers that a double holds exactly are emitted as integers.
            if (Math.abs(d) <= Double.MAX_VALUE && d == Math.rint(d) && Math.abs(d) < 9_007_199_254_740_992.0) {
                long l = (long) d;
                return kotlinx.serialization.json.JsonElementKt.JsonPrimitive(l);
            }
            return kotlinx.serialization.json.JsonElementKt.JsonPrimitive(d);
        }
        if (this instanceof JsonBool) { Boolean value = ((JsonBool)this).value; return kotlinx.serialization.json.JsonElementKt.JsonPrimitive(value); }
        // The map is presized from the source size, and each value is converted recursively under
        // its original key.
        if (this instanceof JsonObject) { LinkedHashMap src = ((JsonObject)this).fields; Map dst = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(src.size())); for (Map.Entry entry : (Set<Map.Entry>) src.entrySet()) { dst.put(entry.getKey(), ((JsonValue) entry.getValue()).toJsonElement()); } return new kotlinx.serialization.json.JsonObject(dst); }
        if (this instanceof JsonArray) { ArrayList src = ((JsonArray)this).items; ArrayList dst = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(src, 10)); for (Object item : src) { dst.add(((JsonValue)item).toJsonElement()); } return new kotlinx.serialization.json.JsonArray(dst); }
        // The null variant is matched by equality; any other subclass falls through to the
        // exception.
        if (this.equals(JsonNull.INSTANCE)) { return kotlinx.serialization.json.JsonNull.INSTANCE; }
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
