/*
 * Draws two pieces of the export prompt, picked by which constructor was used. Both constructors
 * take the same two values, and only their argument order sets variant to 0 or 1. Variant 0 wraps
 * a ScreenRenderer built with code 21 in a centered column. Variant 1 draws an "ask again"
 * selectable row whose click action is built from the view model.
 */
package app.account;

import app.core.a0_2;

import d1.j0_2;
import d1.m_2;

import ob.a_2;
import ob.e_2;

import app.models.MeCopy;

import app.session.ScreenRenderer;

public final class ExportAskContent implements e_2 {
    public final AccountDeleteViewModel $viewModel;
    public final MeCopy $strings;
    public final int variant;

    /**
     * Argument order (viewModel, copy) selects variant 0, the centered-column content.
     */
    public ExportAskContent(AccountDeleteViewModel viewModel, MeCopy copy) {
        this.variant = 0;
        this.$viewModel = viewModel;
        this.$strings = copy;
    }

    /**
     * Argument order (copy, viewModel) selects variant 1, the ask-again row.
     */
    public ExportAskContent(MeCopy copy, AccountDeleteViewModel viewModel) {
        this.variant = 1;
        this.$strings = copy;
        this.$viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                j0_2 $composer = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if ($composer.S($dirty & 1, ($dirty & 3) != 2)) {
                    // The ScreenRenderer receives the same view model and copy, so the column's
                    // content is drawn from the state this object was given.
                    FormComponentsKt.centeredColumn(null, o1.l_2.d(-214281532, new ScreenRenderer(21, this.$viewModel, this.$strings), $composer), $composer, 48, 1);
                } else {
                    $composer.V();
                }
                return a0_2.a;
            }
            default: {
                j0_2 $composer2 = (j0_2) obj;
                int $dirty = (Integer) obj2;
                if ($composer2.S($dirty & 1, ($dirty & 3) != 2)) {
                    // When the exports map has no "ask_again" entry, get returns null and the
                    // label falls back to an empty string, so the row still draws.
                    String askAgain = (String) this.$strings.exports.get("ask_again");
                    String label = askAgain == null ? "" : askAgain;
                    AccountDeleteViewModel viewModel = this.$viewModel;
                    boolean changed = $composer2.h(viewModel);
                    Object value = $composer2.P();
                    // An s0.l_2 built with code 16 is made only when h reports a change for the
                    // view model or P returns m_2.a.
                    if (changed || value == m_2.a) {
                        value = new s0.l_2(16, viewModel);
                        $composer2.l0(value);
                    }
                    FormComponentsKt.selectableRow(label, "export-ask-again", 0L, false, false, (a_2) value, $composer2, 48, 0x1C);
                } else {
                    $composer2.V();
                }
                return a0_2.a;
            }
        }
    }
}
