/*
 * Shared stateless mapper that ignores its first argument, reads the value of its ColorScheme
 * second argument, and returns Boolean.FALSE for 16 and DimensUtils.toColor of the value
 * otherwise.
 */
package app.text;

import app.functions.BinaryFn;
import ui.modifiers.ColorScheme;
import ui.modifiers.DimensUtils;

public final class ColorCheckInvoker implements BinaryFn {
    public static final ColorCheckInvoker INSTANCE = new ColorCheckInvoker();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ColorScheme color = (ColorScheme) obj2;
        long value = color.value;
        return value == 16 ? Boolean.FALSE : DimensUtils.toColor(value);
    }
}
