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
public final class SelectionUpdate implements kotlin.jvm.functions.Function0<Object> {

    public final int kind;
    public final QuestionnaireState viewModel;
    public final Object payload;

    public SelectionUpdate(QuestionnaireState viewModel, Object payload, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.payload = payload;
    }

    @Override
    public Object invoke() {
        // Each kind casts payload to its own type. A payload of another type throws
        // ClassCastException.
        switch (kind) {
            case 0:
                // payload is the selected Option.
                Option option = (Option) payload;
                // Only route and value come from the option. All other answers are kept from the
                // current answers.
                OnboardingAnswers a0 = viewModel.getAnswers();
                OnboardingAnswers answers = a0.copy(
                        option.getRoute(),
                        option.getValue(),
                        a0.getSelfEmployedVariant(), a0.getNationality(), a0.getLivedWithin150km(), a0.getArrival(), a0.getWorkStart(), a0.getStudyStart(), a0.getMunicipality(), a0.getDone(), a0.getPartner(), a0.getChildren(), a0.getEmploymentType()
                );
                viewModel.getAnswersFlow().setValue(answers);
                // The new answers are stored before the step is completed. The same order holds
                // for the ARRIVAL and WORK cases.
                viewModel.advance(NavTarget.FAMILY);
                break;
            case 1:
                // payload is ArrivalInfo.
                Chip info = (Chip) payload;
                OnboardingAnswers a1 = viewModel.getAnswers();
                OnboardingAnswers arrivalAnswers = a1.copy(
                        a1.getRoute(), a1.getSponsorType(), a1.getSelfEmployedVariant(), a1.getNationality(), a1.getLivedWithin150km(),
                        info.getAnswer(),
                        a1.getWorkStart(), a1.getStudyStart(), a1.getMunicipality(), a1.getDone(), a1.getPartner(), a1.getChildren(), a1.getEmploymentType()
                );
                viewModel.getAnswersFlow().setValue(arrivalAnswers);
                viewModel.advance(NavTarget.ARRIVAL);
                break;
            case 2:
                // payload is Country. Updates the country code only, without completing a step.
                Country country = (Country) payload;
                // Only the country code changes, and no step is completed here.
                OnboardingAnswers a2 = viewModel.getAnswers();
                OnboardingAnswers countryAnswers = a2.copy(
                        a2.getRoute(), a2.getSponsorType(), a2.getSelfEmployedVariant(),
                        country.getCode(),
                        a2.getLivedWithin150km(), a2.getArrival(), a2.getWorkStart(), a2.getStudyStart(), a2.getMunicipality(), a2.getDone(), a2.getPartner(), a2.getChildren(), a2.getEmploymentType()
                );
                viewModel.getAnswersFlow().setValue(countryAnswers);
                break;
            default:
                // payload is an employment type; store it and complete the WORK step.
                EmploymentType employmentType = (EmploymentType) payload;
                // Every kind other than 0, 1 and 2 lands here, so an unknown kind also expects an
                // EmploymentType payload.
                OnboardingAnswers a3 = viewModel.getAnswers();
                OnboardingAnswers employmentAnswers = a3.copy(
                        a3.getRoute(), a3.getSponsorType(), a3.getSelfEmployedVariant(), a3.getNationality(), a3.getLivedWithin150km(), a3.getArrival(), a3.getWorkStart(), a3.getStudyStart(), a3.getMunicipality(), a3.getDone(), a3.getPartner(), a3.getChildren(),
                        employmentType
                );
                viewModel.getAnswersFlow().setValue(employmentAnswers);
                viewModel.advance(NavTarget.WORK);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
