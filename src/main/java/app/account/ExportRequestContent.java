/*
 * Draws the export-request row in variant 0 or delegates to AppScreens.showChoiceScreen in variant
 * 1, with the same copy, view model and action in both. The consent action supplied at
 * construction is passed through untouched as the row's click action or as the choice screen's
 * argument.
 */
package app.account;

import app.core.a0_2;

import d1.j0_2;

import ob.a_2;
import ob.e_2;

import app.models.MeCopy;

public final class ExportRequestContent implements e_2 {
    public final a_2 $consentUpdater;
    public final MeCopy $strings;
    public final int variant;
    public final AccountDeleteViewModel $viewModel;

    public ExportRequestContent(MeCopy copy, AccountDeleteViewModel viewModel, a_2 action) {
        this.variant = 0;
        this.$strings = copy;
        this.$viewModel = viewModel;
        this.$consentUpdater = action;
    }

    /**
     * The trailing int is ignored; using this constructor alone selects variant 1.
     */
    public ExportRequestContent(AccountDeleteViewModel viewModel, MeCopy copy, a_2 action, int i) {
        this.variant = 1;
        this.$viewModel = viewModel;
        this.$strings = copy;
        this.$consentUpdater = action;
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
                    String value = (String) this.$strings.exports.get("title");
                    // The fifth argument is the negation of exportPending, so it is false while an
                    // export is pending and true otherwise. A missing "title" entry falls back to
                    // an empty string.
                    FormComponentsKt.selectableRow(value == null ? "" : value, "export-request", 0L, true, !(Boolean) this.$viewModel.exportPending.getValue(), this.$consentUpdater, $composer, 0xC30, 4);
                }
                return a0_2.a;
            }
            default: {
                j0_2 $composer2 = (j0_2) obj;
                // This branch never reads obj2 or calls S; it always passes the flags G produces
                // from the constant 1.
                int changedFlags = d1.s_2.G(1);
                AppScreens.showChoiceScreen(this.$viewModel, this.$strings, this.$consentUpdater, $composer2, changedFlags);
                return a0_2.a;
            }
        }
    }
}
