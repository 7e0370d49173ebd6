package app.models;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public abstract class JsonValue {
    public static final JsonValueFactory Companion = new JsonValueFactory();

    public final Boolean asBoolean() {
        JsonBool bool = null;
        if (this instanceof JsonBool) { bool = (JsonBool) this; }
        if (bool != null) { return Boolean.valueOf(bool.value); }
        return null;
    }

    public final String asString() {
        StringValue str = null;
        if (this instanceof StringValue) { str = (StringValue) this; }
        if (str != null) { return str.value; }
        return null;
    }

    public final oc.l_2 toJsonElement() {
        if (this instanceof StringValue) { return oc.m_2.b(((StringValue)this).value); }
        if (this instanceof JsonNumber) {
            double d = ((JsonNumber)this).value;
            // Whole numbers that a double holds exactly are emitted as integers.
            if (Math.abs(d) <= Double.MAX_VALUE && d == Math.rint(d) && Math.abs(d) < 9_007_199_254_740_992.0) {
                // The bound is strictly below 2^53, so the long cast is exact. 3.0 becomes 3,
                // while 3.5 and 1e20 stay doubles. NaN and infinities fail the first test, and
                // -0.0 is emitted as 0.
                long l = (long) d;
                return oc.m_2.a(l);
            }
            return oc.m_2.a(d);
        }
        if (this instanceof JsonBool) { Boolean value = ((JsonBool)this).value; nc.a0_2 ignored = oc.m_2.a; return new oc.r_2(value, false, null); }
        // Keys keep source order, and each value converts recursively. A value that is not a
        // JsonValue throws ClassCastException.
        if (this instanceof JsonObject) { LinkedHashMap src = ((JsonObject)this).fields; Map dst = new LinkedHashMap(bb.c0_2.d(src.size())); for (Map.Entry entry : (Set<Map.Entry>) src.entrySet()) { dst.put(entry.getKey(), ((JsonValue) entry.getValue()).toJsonElement()); } return new oc.x_2(dst); }
        if (this instanceof JsonArray) { ArrayList src = ((JsonArray)this).items; ArrayList dst = new ArrayList(bb.n_2.d(src, 10)); for (Object item : src) { dst.add(((JsonValue)item).toJsonElement()); } return new oc.e_2(dst); }
        // This uses equals, not instanceof. Any other subtype ends in the exception below.
        if (this.equals(JsonNull.INSTANCE)) { return oc.u_2.INSTANCE; }
        throw new a3.e_2();
    }
}
