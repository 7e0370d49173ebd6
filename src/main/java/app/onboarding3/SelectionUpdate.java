package app.onboarding3;

import app.onboarding.EmploymentType;
import app.onboarding.NavTarget;
import app.onboarding.OnboardingAnswers;
import app.repository.QuestionnaireState;
import app.startup.Country;

/**
 * Handles selection/data updates for questionnaire screens.
 * kind 0: stores the selected option and completes the FAMILY step.
 * kind 1: stores the arrival date and completes the ARRIVAL step.
 * kind 2: stores the country code.
 * kind 3: stores the employment type and completes the WORK step.
 */
public final class SelectionUpdate implements ob.a_2 {

    public final int kind;
    public final QuestionnaireState viewModel;
    public final Object payload;

    public SelectionUpdate(QuestionnaireState viewModel, Object payload, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.payload = payload;
    }

    @Override
    public Object a() {
        // Each kind casts payload to its own type. A payload of another type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                // payload is the selected Option.
                Option option = (Option) payload;
                // Only route and value come from the option. All other answers are kept from the
                // current answers.
                OnboardingAnswers answers = OnboardingAnswers.copy(
                        viewModel.getAnswers(),
                        option.route,
                        option.value,
                        null, null, null, null, null, null, null, null, null, null, null, 8188
                );
                viewModel.answersFlow.setValue(answers);
                // The new answers are stored before the step is completed. The same order holds
                // for the ARRIVAL and WORK cases.
                viewModel.onStepCompleted(NavTarget.FAMILY);
                break;
            case 1:
                // payload is ArrivalInfo.
                ArrivalInfo info = (ArrivalInfo) payload;
                OnboardingAnswers arrivalAnswers = OnboardingAnswers.copy(
                        viewModel.getAnswers(),
                        null, null, null, null, null,
                        info.date,
                        null, null, null, null, null, null, null, 8159
                );
                viewModel.answersFlow.setValue(arrivalAnswers);
                viewModel.onStepCompleted(NavTarget.ARRIVAL);
                break;
            case 2:
                // payload is Country. Updates the country code only, without completing a step.
                Country country = (Country) payload;
                // Only the country code changes, and no step is completed here.
                OnboardingAnswers countryAnswers = OnboardingAnswers.copy(
                        viewModel.getAnswers(),
                        null, null, null,
                        country.code,
                        null, null, null, null, null, null, null, null, null, 8183
                );
                viewModel.answersFlow.setValue(countryAnswers);
                break;
            default:
                // payload is an employment type; store it and complete the WORK step.
                EmploymentType employmentType = (EmploymentType) payload;
                // Every kind other than 0, 1 and 2 lands here, so an unknown kind also expects an
                // EmploymentType payload.
                OnboardingAnswers employmentAnswers = OnboardingAnswers.copy(
                        viewModel.getAnswers(),
                        null, null, null, null, null, null, null, null, null, null, null, null,
                        employmentType, 4095
                );
                viewModel.answersFlow.setValue(employmentAnswers);
                viewModel.onStepCompleted(NavTarget.WORK);
                break;
        }
        return ab.a0_2.a;
    }
}
