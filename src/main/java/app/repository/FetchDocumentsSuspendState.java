/*
 * Resume state for AdaptyRepository.fetchDocuments: invokeSuspend saves the delivered result, sets
 * the sign bit of stateFlags via Integer.MIN_VALUE, then re-calls fetchDocuments with null and
 * itself.
 */
package app.repository;

import coroutineimpl.ContinuationImpl;

public final class FetchDocumentsSuspendState extends ContinuationImpl {

    public Object result;
    public int stateFlags;
    public final AdaptyRepository owner;

    public FetchDocumentsSuspendState(AdaptyRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.fetchDocuments(null, this);
    }
}
