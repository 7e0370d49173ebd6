/*
 * Continuation for LetterConsentScreensKt.saveConsentAndClose. It holds three MutableState
 * references, the resume result and the label across suspension.
 */
package app.account.ui;

import continuations.Completion;
import coroutines.Continuation;
import runtime.MutableState;

public final class SaveContinuation extends Continuation {
    public MutableState first;
    public MutableState second;
    public MutableState third;
    public Object state;
    public int label;

    public SaveContinuation(Completion completion) {
        super(completion);
    }

    @Override
    public final Object resume(Object p1) {
        // Stores the result and sets label's sign bit. It then re-enters saveConsentAndClose with
        // null and false placeholders plus this object.
        this.state = p1;
        this.label |= Integer.MIN_VALUE;
        return LetterConsentScreensKt.saveConsentAndClose(null, null, null, null, null, false, this);
    }
}
