/*
 * Resume point for ChatScreenKt.requestAnswer: invokeSuspend stores the resumed value in result,
 * sets the top bit of label and calls requestAnswer again with null for every argument except this
 * object.
 */
package app.chat;

import app.session.TabNavigator;
import continuations.Continuation;
import internal.ContinuationImpl;
import runtime.MutableState;

public final class ActionContinuation
extends ContinuationImpl {
    public TabNavigator navigator;
    public MutableState firstState;
    public MutableState secondState;
    public Object result;
    public int label;

    public ActionContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ChatScreenKt.requestAnswer(null, null, null, null, null, this);
    }
}
