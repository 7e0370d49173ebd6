/*
 * Saves sessionId, theme and repository while AttachmentViews.processAttachment is suspended.
 * Resuming records the result, sets the top bit of stateFlags, and re-enters processAttachment
 * with null arguments and this continuation.
 */
package app.chat;

import app.repository.AdaptyRepository;
import gb.ContinuationImpl;
import java.util.UUID;

public final class SessionContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public UUID sessionId;
    public AttachmentList theme;
    public AdaptyRepository repository;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return AttachmentViews.processAttachment(null, null, null, null, this);
    }

    public SessionContinuation(eb.Continuation completion) {
        super(completion);
    }
}
