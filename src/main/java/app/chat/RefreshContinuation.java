/*
 * Resume point for ChatScreenKt.sendLetter: invokeSuspend stores the resumed value in result, sets
 * the top bit of label and re-enters sendLetter with null for every argument except this
 * continuation.
 */
package app.chat;

import app.session.TabNavigator;
import continuations.Continuation;
import internal.ContinuationImpl;
import runtime.MutableState;

public final class RefreshContinuation
extends ContinuationImpl {
    public TabNavigator navigator;
    public MutableState firstState;
    public MutableState secondState;
    public Object result;
    public int label;

    public RefreshContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ChatScreenKt.sendLetter(null, null, null, null, null, this);
    }
}
