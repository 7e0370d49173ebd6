/*
 * Resume state for AdaptyRepository.evaluateCase, with a second repository slot beside the owner:
 * invokeSuspend records the result, sets the sign bit of stateFlags, and calls evaluateCase(this)
 * again.
 */
package app.repository;

import coroutineimpl.ContinuationImpl;

public final class EvaluateCaseSuspendState extends ContinuationImpl {

    public AdaptyRepository repository;
    public Object result;
    public int stateFlags;
    public final AdaptyRepository owner;

    public EvaluateCaseSuspendState(AdaptyRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.evaluateCase(this);
    }
}
