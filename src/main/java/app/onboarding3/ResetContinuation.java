/*
 * Saved state for a suspended startPlan run, holding the repository, the view model and a mutable
 * flag state across suspension.
 */
package app.onboarding3;

import app.repository.AdaptyRepository;
import app.repository.QuestionnaireState;

/**
 * Continuation state of the startPlan coroutine.
 */
public final class ResetContinuation extends gb.c_2 {

    public int label;
    public Object result;

    // Values kept across suspension points
    public AdaptyRepository repository;
    public QuestionnaireState viewModel;
    public d1.d1_2 flagState;

    public ResetContinuation(eb.c_2 completion) {
        super(completion);
    }

    @Override
    public Object n(Object result) {
        this.result = result;
        // Sets the sign bit and keeps the step in the low bits; startPlan is re-entered with nulls
        // and reads its inputs from these fields.
        this.label |= Integer.MIN_VALUE;
        return OnboardingScreensKt.startPlan(null, null, null, this);
    }
}
