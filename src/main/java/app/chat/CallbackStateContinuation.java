/*
 * Holds the suspended state of ChatScreenKt.runWithCallbacks. n stores the resumed value in
 * result, sets the sign bit of resumeIndex, and calls runWithCallbacks again with eight nulls and
 * this object.
 */
package app.chat;

public final class CallbackStateContinuation extends gb.c_2 {
    public ob.c_2 onValue;
    public ob.a_2 onAction;
    public d1.d1_2 firstState;
    public d1.d1_2 secondState;
    public Object result;
    public int resumeIndex;

    public CallbackStateContinuation(eb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.resumeIndex |= Integer.MIN_VALUE;
        return ChatScreenKt.runWithCallbacks(null, null, null, null, null, null, null, null, this);
    }
}
