/*
 * Resume point for ChatScreenKt.acceptAiNotice: invokeSuspend stores the resumed value in text,
 * sets the top bit of changed and calls acceptAiNotice again with null arguments and this object.
 */
package app.chat;

import continuations.Continuation;
import functions.Action;
import internal.ContinuationImpl;
import runtime.MutableState;

public final class LoadContinuation extends ContinuationImpl {
    public Action icon;
    public MutableState content;
    public MutableState state;
    public Object text;
    public int changed;

    @Override
    public final Object invokeSuspend(Object result) {
        this.text = result;
        this.changed |= Integer.MIN_VALUE;
        return ChatScreenKt.acceptAiNotice(null, null, null, null, null, this);
    }

    public LoadContinuation(Continuation continuation) {
        super(continuation);
    }
}
