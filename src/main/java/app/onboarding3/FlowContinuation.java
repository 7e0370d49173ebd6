/*
 * Saved state for a suspended buildPlanWithRetry run, keeping the repository and the view models
 * across suspension.
 */
package app.onboarding3;

import app.repository.AdaptyRepository;
import app.repository.QuestionnaireState;

/**
 * Continuation state of the buildPlanWithRetry coroutine.
 */
public final class FlowContinuation extends gb.c_2 {

    public int label;
    public Object result;

    // Values kept across suspension points
    public AdaptyRepository repository;
    public QuestionnaireState viewModel;
    public QuestionnaireState targetViewModel;

    public FlowContinuation(eb.c_2 completion) {
        super(completion);
    }

    @Override
    public Object n(Object result) {
        this.result = result;
        // Sets the sign bit while keeping the step number in the lower bits, then re-enters
        // buildPlanWithRetry with null arguments, so the saved fields supply the values.
        this.label |= Integer.MIN_VALUE;
        return OnboardingScreensKt.buildPlanWithRetry(null, null, this);
    }
}
