/*
 * Holds the locals of ChatScreenKt.insertConversation while it is suspended. Resuming stores the
 * result, sets the top bit of stateFlags, and re-enters insertConversation with null arguments and
 * this object as its continuation.
 */
package app.chat;

import app.session.TabNavigator;
import d1.MutableState;
import gb.ContinuationImpl;

public final class ContentContinuation extends ContinuationImpl {
    public Object result;
    public int stateFlags;
    public s1.o_2 config;
    public TabNavigator source;
    public MutableState loadingState;
    public MutableState pageState;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateFlags |= Integer.MIN_VALUE;
        return ChatScreenKt.insertConversation(null, null, null, null, null, this);
    }

    public ContentContinuation(eb.Continuation completion) {
        super(completion);
    }
}
