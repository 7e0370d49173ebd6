/*
 * Holds errorState and titleState for ChatScreenKt.loadConversation while it is suspended. On
 * resume it saves the result, sets the top bit of stateFlags, and calls loadConversation again
 * with this continuation.
 */
package app.chat;

import d1.MutableState;
import gb.ContinuationImpl;

public final class ResetStateContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public MutableState errorState;
    public MutableState titleState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return ChatScreenKt.loadConversation(null, null, null, this);
    }

    public ResetStateContinuation(eb.Continuation completion) {
        super(completion);
    }
}
