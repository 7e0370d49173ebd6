/*
 * Resume point for ChatScreenKt.startDictation; it holds a repository, a DictationHandle and four
 * MutableState slots across suspension. invokeSuspend stores the resumed value in result, sets the
 * top bit of label and calls startDictation again with seven nulls and this object.
 */
package app.chat;

import app.repository.AdaptyRepository;
import continuations.Continuation;
import dictation.DictationHandle;
import internal.ContinuationImpl;
import runtime.MutableState;

public final class ScreenContinuation extends ContinuationImpl {
    public AdaptyRepository repository;
    public DictationHandle handle;
    public MutableState firstState;
    public MutableState secondState;
    public MutableState thirdState;
    public MutableState fourthState;
    public Object result;
    public int label;

    public ScreenContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return ChatScreenKt.startDictation(null, null, null, null, null, null, null, this);
    }
}
