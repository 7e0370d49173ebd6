/*
 * Text color style around a packed long value: b returns it, a returns v_2.e of it, c returns
 * null, equality compares values through v_2.d, and toString formats the value with v_2.j.
 */
package text.style;

import ui.modifiers.v_2;

import text.style.o_2;

/**
 * Specifies a color value for the text.
 */
public final class ColorStyle implements o_2 {
    public final long value;

    public ColorStyle(long value) {
        this.value = value;
        // A value of 16 is reported through l3.a_2.a with the message below; the field is already
        // assigned by then, and the constructor keeps going only if that call returns.
        if (value == 16) {
            l3.a_2.a("ColorStyle value must be specified, use TextForegroundStyle.Unspecified instead.");
        }
    }

    @Override
    public final long b() {
        return value;
    }

    @Override
    public final float a() {
        return v_2.e(value);
    }

    @Override
    public final b2.r_2 c() {
        return null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof text.style.ColorStyle)) {
            return false;
        }
        ColorStyle that = (ColorStyle) other;
        if (!v_2.d(value, that.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = v_2.h;
        return Long.hashCode(value);
    }

    @Override
    public final String toString() {
        return "ColorStyle(value=" + v_2.j(value) + ')';
    }
}
