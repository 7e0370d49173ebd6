/*
 * Resume state for AdaptyRepository.submitCase, with a Plan slot: invokeSuspend saves the
 * delivered result, sets the sign bit of stateFlags via Integer.MIN_VALUE, then re-calls
 * submitCase with two nulls and itself.
 */
package app.repository;

import app.models.Plan;
import coroutineimpl.ContinuationImpl;

public final class SubmitCaseSuspendState extends ContinuationImpl {

    public Plan plan;
    public Object result;
    public int stateFlags;
    public final AdaptyRepository owner;

    public SubmitCaseSuspendState(AdaptyRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.submitCase(null, null, this);
    }
}
