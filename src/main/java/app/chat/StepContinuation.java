/*
 * Holds config, flow and state for ChatScreenKt.deleteConversation while it is suspended. On
 * resume it saves the result, sets the top bit of stateFlags, and re-enters deleteConversation
 * with this continuation.
 */
package app.chat;

import d1.MutableState;
import gb.ContinuationImpl;
import app.models.Conversation;

public final class StepContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public s1.o_2 config;
    public Conversation flow;
    public MutableState state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return ChatScreenKt.deleteConversation(null, null, null, null, null, this);
    }

    public StepContinuation(eb.Continuation completion) {
        super(completion);
    }
}
