package app.onboarding3;

import app.onboarding.ArrivingSoon;
import app.onboarding.NavTarget;
import app.onboarding.OnboardingAnswers;
import app.repository.QuestionnaireState;

/**
 * Action bound to a QuestionnaireState.
 *
 * - kind 0: stores ArrivingSoon.DEFAULT in the current answers.
 * - any other kind: completes the CITY step.
 */
public final class CityActionHandler implements ob.a_2 {

    public final int kind;
    public final QuestionnaireState viewModel;

    public CityActionHandler(QuestionnaireState viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object a() {
        switch (kind) {
            case 0:
                // Only the arriving-soon value is replaced. Every other answer is carried over
                // from the current answers.
                OnboardingAnswers updated = OnboardingAnswers.copy(
                        viewModel.getAnswers(), null, null, null, null, null, null,
                        ArrivingSoon.DEFAULT, null, null, null, null, null, null, 8127);
                // Kind 0 only publishes the new answers. It does not complete a step, unlike the
                // other kinds.
                viewModel.answersFlow.setValue(updated);
                return ab.a0_2.a;

            default:
                viewModel.onStepCompleted(NavTarget.CITY);
                return ab.a0_2.a;
        }
    }
}
