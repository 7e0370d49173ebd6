/*
 * Builds layout constants once at class load: spacing is 10, notAdaptive equals it, and
 * defaultModifier wraps the empty modifier in a layout step, semantics and padding.
 */
package app.ui;

import app.layout.LayoutModifiers;
import app.measure.BoxKt;
import app.measure.ValueMapper;
import app.modifier.EmptyModifier;
import app.modifier.ModifierChain;
import app.semantics.SemanticsModifiers;

public abstract class LayoutDefaults {

    public static final float spacing;
    public static final float notAdaptive;
    public static final ModifierChain defaultModifier;

    static {
        float f = 10;
        spacing = f;
        notAdaptive = spacing;
        EmptyModifier empty = EmptyModifier.INSTANCE;
        BoxKt.pad(SemanticsModifiers.semantics(LayoutModifiers.layout(empty, new Account(0)), true, new ValueMapper(3)), notAdaptive, 0.0f, 2);
        // notAdaptive is passed as the second padding value, with the first one 0.
        defaultModifier = BoxKt.pad(SemanticsModifiers.semantics(LayoutModifiers.layout(empty, new Account(1)), true, new ValueMapper(3)), 0.0f, notAdaptive, 1);
    }
}
