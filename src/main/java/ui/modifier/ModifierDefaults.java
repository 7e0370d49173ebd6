/*
 * Builds the optional modifier chain that attaches a FactoryNodeElement, with an optional padding
 * step.
 */
package ui.modifier;

import o2.c0_2;

import u1.n_2;
import u1.q_2;

import u2.l_2;

public abstract class ModifierDefaults {
    public static final l_2 contentPadding;

    /**
     * Returns n_2.a unchanged unless both condition and ModifierSupport.isSupported hold;
     * otherwise it chains a FactoryNodeElement, preceded by a c0_2 using contentPadding when flag
     * is true.
     */
    public static final q_2 conditionalModifier(boolean condition, boolean flag, ob.a_2 factory) {
        q_2 modifier = n_2.a;
        if (!condition || !ModifierSupport.isSupported) {
            return modifier;
        }
        if (flag) {
            modifier = new c0_2(contentPadding);
        }
        return modifier.d(new FactoryNodeElement(factory));
    }

    static {
        float value = 10;
        float value2 = 40;
        // Arguments are 10, 40, 10, 40, read by PaddingModifierNode.l as fields a to d.
        contentPadding = new l_2(value, value2, value, value2);
    }
}
