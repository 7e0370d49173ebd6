/*
 * Static factories that each build a fresh TextStyle2. Each one uses fixed sizes converted by
 * ColorUtils.sp or spFraction, a ColorPalette color or 0L, an optional FontWeight, and a trailing
 * int whose value differs per style. Nothing is cached, so every call asks ColorPalette and
 * ColorUtils again.
 */
package app.codec;

import app.agent.ColorUtils;
import app.font.FontWeight;
import app.text.TextStyle2;
import app.theme.ColorPalette;

/**
 * Text style definitions.
 */
public abstract class StyleFactory {

    public static TextStyle2 createHeading() {
        long fontSize = ColorUtils.sp(15);
        long lineHeight = ColorUtils.sp(21);
        long color = ColorPalette.primary();

        // Going by the locals passed in, the order is color, font size, weight, letter spacing, an
        // int given as 0, line height, then the trailing int. A null weight and zero spacing are
        // passed explicitly.
        return new TextStyle2(
                color, fontSize, (FontWeight) null, 0L, 0, lineHeight, 16646140);
    }

    /**
     * Passes 0L for both color and line height, unlike createHeading, which reads the palette. It
     * also passes a negative letter spacing of -0.2 through spFraction.
     */
    public static TextStyle2 createBody() {
        return new TextStyle2(
                0L,
                ColorUtils.sp(17),
                FontWeight.SEMI_BOLD,
                ColorUtils.spFraction(-0.2),
                0,
                0L,
                16777081);
    }

    public static TextStyle2 createCaption() {
        // The value 12.5 is not a whole number, so it goes through spFraction rather than sp.
        long fontSize = ColorUtils.spFraction(12.5);
        long lineHeight = ColorUtils.sp(17);
        long color = ColorPalette.secondary();

        return new TextStyle2(
                color, fontSize, (FontWeight) null, 0L, 0, lineHeight, 16646140);
    }

    public static TextStyle2 createLabel() {
        return new TextStyle2(
                0L,
                ColorUtils.sp(13),
                FontWeight.MEDIUM,
                0L,
                0,
                0L,
                16777209);
    }

    public static TextStyle2 createSubheading() {
        long fontSize = ColorUtils.sp(13);
        long lineHeight = ColorUtils.sp(18);
        long color = ColorPalette.secondary();

        return new TextStyle2(
                color, fontSize, (FontWeight) null, 0L, 0, lineHeight, 16646140);
    }

    public static TextStyle2 createHighlight() {
        long fontSize = ColorUtils.spFraction(15.5);
        long lineHeight = ColorUtils.sp(20);
        FontWeight fontWeight = FontWeight.MEDIUM;
        long color = ColorPalette.primary();

        return new TextStyle2(
                color, fontSize, fontWeight, 0L, 0, lineHeight, 16646136);
    }

    public static TextStyle2 createFooter() {
        long fontSize = ColorUtils.sp(15);
        FontWeight fontWeight = FontWeight.SEMI_BOLD;
        long color = ColorPalette.primary();
        return new TextStyle2(
                color, fontSize, fontWeight, 0L, 0, 0L, 16777208);
    }

    /**
     * Uses the same sizes and trailing int as createHeading; only the color source differs,
     * secondary instead of primary.
     */
    public static TextStyle2 createTitle() {
        long fontSize = ColorUtils.sp(15);
        long lineHeight = ColorUtils.sp(21);
        long color = ColorPalette.secondary();
        return new TextStyle2(
                color, fontSize, (FontWeight) null, 0L, 0, lineHeight, 16646140);
    }

    public static TextStyle2 createError() {
        // The largest style: 32 for size, 37 for line height, bold weight and -0.7 letter spacing.
        long fontSize = ColorUtils.sp(32);
        long lineHeight = ColorUtils.sp(37);
        FontWeight fontWeight = FontWeight.BOLD;
        long letterSpacing = ColorUtils.spFraction(-0.7);
        long color = ColorPalette.primary();

        return new TextStyle2(
                color, fontSize, fontWeight, letterSpacing, 0, lineHeight, 16646008);
    }
}
