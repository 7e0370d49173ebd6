/*
 * Redraws AppScreens.showTitledScreen with the copy, title action, enabled flag and required value
 * captured at construction. The flags are OR-ed with 1 and run through G. With $flags 4 it passes
 * G(5). The second invoke argument is never read.
 */
package app.account;

import app.core.a0_2;

import d1.j0_2;

import ob.a_2;
import ob.e_2;

import app.models.MeCopy;

public final class RepeatContent implements e_2 {
    public final boolean $enabled;
    public final int $flags;
    public final int $requiredValue;
    public final MeCopy $strings;
    public final a_2 $title;

    public RepeatContent(MeCopy copy, a_2 action, boolean z, int i, int i2) {
        this.$strings = copy;
        this.$title = action;
        this.$enabled = z;
        this.$flags = i;
        this.$requiredValue = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        j0_2 $composer = (j0_2) obj;
        int changedFlags = d1.s_2.G(this.$flags | 1);
        AppScreens.showTitledScreen(this.$strings, this.$title, this.$enabled, $composer, changedFlags, this.$requiredValue);
        return a0_2.a;
    }
}
