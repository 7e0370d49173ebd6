/*
 * Saved state for a suspended animateProposals run; the iterator position, a start time, a flag
 * and the view model persist between steps.
 */
package app.onboarding3;

import app.repository.QuestionnaireState;

import java.util.Iterator;

/**
 * Continuation state of the animateProposals coroutine.
 */
public final class IteratorContinuation extends gb.c_2 {

    public Iterator iterator;
    public long startTime;
    public int label;
    public Object result;

    // Values kept across suspension points
    public boolean flag;
    public QuestionnaireState viewModel;

    public IteratorContinuation(eb.c_2 completion) {
        super(completion);
    }

    @Override
    public Object n(Object result) {
        this.result = result;
        // Marks the sign bit and re-enters animateProposals with null and false arguments; the
        // real inputs come from this object's fields.
        this.label |= Integer.MIN_VALUE;
        return OnboardingScreensKt.animateProposals(null, null, false, this);
    }
}
