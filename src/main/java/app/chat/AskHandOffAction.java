package app.chat;

import app.session.TabNavigator;

public final class AskHandOffAction implements ob.a_2 {
    public final int kind;
    public final TabNavigator askHandler;
    public final z1.l_2 scrollState;
    public final v2.i2_2 listState;

    public AskHandOffAction(TabNavigator tabNavigator, z1.l_2 scrollState, v2.i2_2 listState, int i) {
        this.kind = i;
        this.askHandler = tabNavigator;
        this.scrollState = scrollState;
        this.listState = listState;
    }

    @Override
    public final Object a() {
        // Both kinds dismiss the prompt before touching navigation. Kind 0 then opens the
        // ask/hand-off route, and every other kind calls popBack.
        switch (this.kind) {
            case 0:
                ChatScreenKt.dismissPrompt(this.scrollState, this.listState);
                this.askHandler.navigateTo("ask/hand-off");
                break;
            default:
                ChatScreenKt.dismissPrompt(this.scrollState, this.listState);
                this.askHandler.popBack();
                break;
        }
        return ab.a0_2.a;
    }
}
