package app.account;

import d1.d1_2;

/**
 * Keeps three states and the resume label for AppScreens.refreshIfIdle between suspensions. n
 * re-enters it with null arguments.
 */
public final class ProcessContinuation extends gb.c_2 {
    public d1_2 $actions;
    public d1_2 $secondState;
    public d1_2 $thirdState;
    public Object result;
    public int label;

    public ProcessContinuation(eb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.label = label | 0x80000000;
        return AppScreens.refreshIfIdle(null, null, null, null, null, null, this);
    }
}
