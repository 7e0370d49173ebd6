/*
 * Holds a zero int and one Compose Color built from a 32-bit ARGB value kept in a long.
 */
package app.onboarding3;

/**
 * Color constants.
 */
public abstract class SizeConstants {
    public static final int zero = 0;
    public static final long accent = androidx.compose.ui.graphics.ColorKt.Color(4294916912L); // 0xFFFF3B30

    static {
        androidx.compose.ui.graphics.ColorKt.Color(4281648985L); // 0xFF34C759
    }
}
