/*
 * Binds one of two actions to a QuestionnaireState. Kind 0 rebuilds the answers with
 * ArrivingSoon.INSTANCE in the work-start position and publishes them through the answers flow.
 * Every other kind asks the state to advance past the CITY target without touching the answers.
 */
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
public final class CityActionHandler implements kotlin.jvm.functions.Function0<Object> {

    public final int kind;
    public final QuestionnaireState viewModel;

    public CityActionHandler(QuestionnaireState viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                OnboardingAnswers a = viewModel.getAnswers();
                // Every field except the seventh is copied from the current answers, so only that
                // one value changes.
                OnboardingAnswers updated = a.copy(a.getRoute(), a.getSponsorType(), a.getSelfEmployedVariant(), a.getNationality(), a.getLivedWithin150km(), a.getArrival(),
                        ArrivingSoon.INSTANCE, a.getStudyStart(), a.getMunicipality(), a.getDone(), a.getPartner(), a.getChildren(), a.getEmploymentType());
                viewModel.getAnswersFlow().setValue(updated);
                return kotlin.Unit.INSTANCE;

            default:
                // All nonzero kinds, negatives included, land here.
                viewModel.advance(NavTarget.CITY);
                return kotlin.Unit.INSTANCE;
        }
    }
}
