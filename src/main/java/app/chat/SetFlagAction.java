package app.chat;

public final class SetFlagAction implements ob.a_2 {
    public final int kind;
    public final z1.l_2 scrollState;
    public final v2.i2_2 listState;
    public final d1.d1_2 flagState;

    /**
     * Both kinds behave the same: they dismiss the prompt first and then set flagState to true, so
     * kind has no effect.
     */
    public SetFlagAction(z1.l_2 scrollState, v2.i2_2 listState, d1.d1_2 mutableState, int i) {
        this.kind = i;
        this.scrollState = scrollState;
        this.listState = listState;
        this.flagState = mutableState;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0:
                ChatScreenKt.dismissPrompt(this.scrollState, this.listState);
                this.flagState.setValue(Boolean.TRUE);
                break;
            default:
                ChatScreenKt.dismissPrompt(this.scrollState, this.listState);
                this.flagState.setValue(Boolean.TRUE);
                break;
        }
        return ab.a0_2.a;
    }
}
