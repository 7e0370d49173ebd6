/*
 * Continuation for LetterConsentScreensKt.saveTopicConsent. It holds two MutableState references,
 * the resume result and the label across suspension.
 */
package app.account.ui;

import continuations.Completion;
import coroutines.Continuation;
import runtime.MutableState;

public final class LoadContinuation extends Continuation {
    public MutableState first;
    public MutableState second;
    public Object state;
    public int label;

    public LoadContinuation(Completion completion) {
        super(completion);
    }

    @Override
    public final Object resume(Object result) {
        // Resuming sets label's sign bit, then re-enters saveTopicConsent with four null
        // placeholders and this object.
        state = result;
        label |= Integer.MIN_VALUE;
        return LetterConsentScreensKt.saveTopicConsent(null, null, null, null, this);
    }
}
