/*
 * Resume point for UiComponents.invokeOrNull: invokeSuspend keeps the resumed value in result,
 * sets the top bit of label and re-enters invokeOrNull with a null first argument and this object.
 */
package app.chat;

import continuations.Continuation;
import internal.ContinuationImpl;

public final class EffectContinuation
extends ContinuationImpl {
    public Object result;
    public int label;

    public EffectContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return UiComponents.invokeOrNull(null, this);
    }
}
