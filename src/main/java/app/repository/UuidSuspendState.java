/*
 * Resume state for AdaptyRepository.updateDocumentFlag, with a UUID id slot: invokeSuspend saves
 * the delivered result, sets the sign bit of stateFlags via Integer.MIN_VALUE, then re-calls
 * updateDocumentFlag with null, false and itself.
 */
package app.repository;

import coroutineimpl.ContinuationImpl;
import java.util.UUID;

public final class UuidSuspendState extends ContinuationImpl {

    public UUID id;
    public Object result;
    public int stateFlags;
    public final AdaptyRepository owner;

    public UuidSuspendState(AdaptyRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        stateFlags |= Integer.MIN_VALUE;
        return owner.updateDocumentFlag(null, false, this);
    }
}
