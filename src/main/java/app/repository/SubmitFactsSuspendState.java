/*
 * Resume state for AdaptyRepository.submitFacts: invokeSuspend stores the delivered result, sets
 * the sign bit of stateFlags via Integer.MIN_VALUE, then calls submitFacts with null and itself.
 */
package app.repository;

import coroutineimpl.ContinuationImpl;

public final class SubmitFactsSuspendState extends ContinuationImpl {

    public Object result;
    public int stateFlags;
    public final AdaptyRepository owner;

    public SubmitFactsSuspendState(AdaptyRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.submitFacts(null, this);
    }
}
