/*
 * Wraps one of three scaffold composables as a two-argument function over a Composer and an
 * Integer, passing the stored navigator and content. kind 0 calls showBackScreen, kind 1 calls
 * BackScaffold, and any other value calls LetterConsentScreensKt.PrivacyScaffold.
 */
package app.chat;

import app.core.Unit;
import d1.Composer;
import ob.Function2;
import app.account.ui.LetterConsentScreensKt;

public final class RouteComposer implements Function2 {
    public final u1.q_2 navigator;
    public final ob.a_2 content;
    public final int kind;

    /**
     * Only the last int sets kind; the third int is not kept.
     */
    public RouteComposer(u1.q_2 modifier2, ob.a_2 action, int i, int i2) {
        this.kind = i2;
        this.navigator = modifier2;
        this.content = action;
    }
    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // Each branch passes a fixed flags value instead of a saved one, because this
                // class stores no changed flags.
                int changed = d1.s_2.updateChangedFlags(1);
                ChatScreenKt.showBackScreen(this.navigator, this.content, composer, changed);
                return Unit.INSTANCE;
            case 1:
                int changed2 = d1.s_2.updateChangedFlags(1);
                ChatScreenKt.BackScaffold(this.navigator, this.content, composer, changed2);
                return Unit.INSTANCE;
            default:
                int changed3 = d1.s_2.updateChangedFlags(1);
                LetterConsentScreensKt.PrivacyScaffold(this.navigator, this.content, composer, changed3);
                return Unit.INSTANCE;
        }
    }
}
