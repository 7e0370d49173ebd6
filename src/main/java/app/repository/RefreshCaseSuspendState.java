/*
 * Resume state for AdaptyRepository.refreshCase, with int and Plan slots beside the result:
 * invokeSuspend saves the delivered result, sets the sign bit of stateFlags, then calls
 * refreshCase(this) again.
 */
package app.repository;

import app.models.Plan;
import coroutineimpl.ContinuationImpl;

public final class RefreshCaseSuspendState extends ContinuationImpl {

    public int intValue;
    public Plan plan;
    public Object result;
    public int stateFlags;
    public final AdaptyRepository owner;

    public RefreshCaseSuspendState(AdaptyRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.refreshCase(this);
    }
}
