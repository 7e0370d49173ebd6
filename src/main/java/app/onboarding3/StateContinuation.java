/*
 * Saved state for a suspended loadPlan run; the answers, a flag and the view model persist across
 * suspension.
 */
package app.onboarding3;

import app.onboarding.OnboardingAnswers;
import app.repository.QuestionnaireState;

/**
 * Continuation state of the loadPlan coroutine.
 */
public final class StateContinuation extends gb.c_2 {

    public int label;
    public Object result;

    // Values kept across suspension points
    public OnboardingAnswers state;
    public boolean flag;
    public QuestionnaireState viewModel;

    public StateContinuation(eb.c_2 completion) {
        super(completion);
    }

    @Override
    public Object n(Object result) {
        this.result = result;
        // Sets the sign bit; loadPlan is re-entered with null and false arguments and takes its
        // inputs from these fields.
        this.label |= Integer.MIN_VALUE;
        return OnboardingScreensKt.loadPlan(null, null, null, false, this);
    }
}
