/*
 * Draws three support-area items from a captured Context, chosen by variant. Variant 0 places
 * ScreenContent in a centered column. Variant 1 draws a fixed "Privacy notice" row. Any other
 * value, 2 included, draws the support tag chip. The clickable items build their ResetActions from
 * the same Context.
 */
package app.account;

import android.content.Context;

import app.core.a0_2;

import app.session.ResetActions;

import d1.j0_2;
import d1.m_2;

import ob.a_2;
import ob.e_2;

public final class SupportContent implements e_2 {
    public final Context $context;
    public final int variant;

    public SupportContent(Context context, int i) {
        this.variant = i;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                j0_2 $composer = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if (!$composer.S($dirty & 1, ($dirty & 3) != 2)) {
                    $composer.V();
                } else {
                    // ScreenContent receives code 0 together with the context; the column adds no
                    // other content.
                    FormComponentsKt.centeredColumn(null, o1.l_2.d(74210008, new ScreenContent(this.$context, 0), $composer), $composer, 48, 1);
                }
                return a0_2.a;
            }
            case 1: {
                j0_2 $composer2 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if (!$composer2.S($dirty & 1, ($dirty & 3) != 2)) {
                    $composer2.V();
                } else {
                    Context context = this.$context;
                    boolean changed = $composer2.h(context);
                    Object value = $composer2.P();
                    // ResetActions code 5 is rebuilt only when h reports a new context or P
                    // returns m_2.a.
                    if (changed || value == m_2.a) {
                        value = new ResetActions(context, 5);
                        $composer2.l0(value);
                    }
                    // The label here is a literal English string, not looked up from copy. Its
                    // flags are 54, where the hub rows use 48.
                    FormComponentsKt.selectableRow("Privacy notice", "me-privacy-notice", 0L, false, false, (a_2) value, $composer2, 54, 0x1C);
                }
                return a0_2.a;
            }
            default: {
                j0_2 $composer3 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if (!$composer3.S($dirty & 1, ($dirty & 3) != 2)) {
                    $composer3.V();
                } else {
                    Context context2 = this.$context;
                    boolean changed2 = $composer3.h(context2);
                    Object value2 = $composer3.P();
                    if (changed2 || value2 == m_2.a) {
                        // Code 6 is the support chip's action; the chip's content is the shared
                        // AppScreens.supportChipContent.
                        value2 = new ResetActions(context2, 6);
                        $composer3.l0(value2);
                    }
                    FormComponentsKt.tagChip("me-support", false, (a_2) value2, AppScreens.supportChipContent, $composer3, 0xC06, 2);
                }
                return a0_2.a;
            }
        }
    }
}
