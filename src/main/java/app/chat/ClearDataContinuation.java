/*
 * Resume object for ChatScreenKt.loadConversations. n saves the incoming value in result, sets the
 * top bit of resumeIndex, and re-enters loadConversations with four nulls and itself.
 */
package app.chat;

public final class ClearDataContinuation extends gb.c_2 {
    public Object result;
    public int resumeIndex;
    public s1.o_2 navigator;
    public d1.d1_2 loadingState;
    public d1.d1_2 errorState;

    public ClearDataContinuation(eb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.resumeIndex |= Integer.MIN_VALUE;
        return ChatScreenKt.loadConversations(null, null, null, null, this);
    }
}
