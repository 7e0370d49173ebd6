/*
 * Adapts a composable call to a two-argument function that takes the Composer and an Integer, so
 * it can be run later with the saved content, modifier and flags. The kind field is fixed at
 * construction and chooses the target: kind 0 calls UiComponents.ModalSheet, and every other kind
 * calls AppScreens.showLoadableScreen.
 */
package app.chat;

import app.core.Unit;
import d1.Composer;
import ob.Function2;
import app.account.AppScreens;

public final class ContentComposer implements Function2 {
    public final o1.f_2 modifier;
    public final ob.a_2 content;
    public final int changedFlags;
    public final int kind;

    public ContentComposer(ob.a_2 action, o1.f_2 composableLambda, int i) {
        this.kind = 0;
        this.content = action;
        this.modifier = composableLambda;
        this.changedFlags = i;
    }

    /**
     * Here the fifth argument becomes kind and the fourth becomes changedFlags; the int after
     * composableLambda is not kept.
     */
    public ContentComposer(ob.a_2 action, o1.f_2 composableLambda, int i, int i2, int i3) {
        this.kind = i3;
        this.content = action;
        this.modifier = composableLambda;
        this.changedFlags = i2;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        switch (i) {
            case 0:
                // ORs the low bit into a copy of the saved flags before passing it through
                // updateChangedFlags; changedFlags itself stays the same.
                int changed = d1.s_2.updateChangedFlags(this.changedFlags | 1);
                UiComponents.ModalSheet(this.content, this.modifier, composer, changed);
                return Unit.INSTANCE;
            case 1:
                // Kinds other than 0 pass a fixed flag value here and hand changedFlags to
                // showLoadableScreen as a separate last argument.
                int changed2 = d1.s_2.updateChangedFlags(49);
                AppScreens.showLoadableScreen(this.content, this.modifier, composer, changed2, this.changedFlags);
                return Unit.INSTANCE;
            default:
                int changed3 = d1.s_2.updateChangedFlags(49);
                AppScreens.showLoadableScreen(this.content, this.modifier, composer, changed3, this.changedFlags);
                return Unit.INSTANCE;
        }
    }
}
