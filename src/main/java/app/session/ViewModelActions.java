package app.session;

import app.core.a0_2;

import bb.u_2;

import app.onboarding.BirthYearValue;
import app.onboarding.NavTarget;
import app.onboarding.NoPartner;
import app.onboarding.OnboardingAnswers;
import app.onboarding.PartnerJoinsLater;

import app.repository.QuestionnaireState;

/**
 * Zero-argument action on a QuestionnaireState. id picks the step change it performs, and any id
 * outside 0–28 runs the default branch.
 */
public final class ViewModelActions implements ob.a_2 {
    public final QuestionnaireState state;
    public final int id;

    public ViewModelActions(QuestionnaireState questionnaireState, int i) {
        this.id = i;
        this.state = questionnaireState;
    }

    @Override
    public final Object a() {
        int i = this.id;
        QuestionnaireState questionnaireState = this.state;
        switch (i) {
            case 0:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 1:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 2:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 3:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 4:
                // CONSENT is completed only when bb.m_2.E of the step history is CONSENT;
                // otherwise the action does nothing.
                if (bb.m_2.E(questionnaireState.stepHistory) == NavTarget.CONSENT) {
                    questionnaireState.onStepCompleted(NavTarget.CONSENT);
                }
                return a0_2.a;
            case 5:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 6:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 7:
                // copy$default keeps every field whose mask bit is set. 5119 clears only bits 10
                // and 11, so only the 11th and 12th arguments replace the current answers. The
                // answers are stored before HOUSEHOLD completes.
                questionnaireState.answersFlow.setValue(OnboardingAnswers.copy$default(questionnaireState.getAnswers(), null, null, null, null, null, null, null, null, null, null, NoPartner.INSTANCE, u_2.f, null, 5119));
                questionnaireState.onStepCompleted(NavTarget.HOUSEHOLD);
                return a0_2.a;
            case 8:
                // 7167 clears only bit 10, so only the 11th argument changes; no step is completed
                // here or in case 9.
                questionnaireState.answersFlow.setValue(OnboardingAnswers.copy$default(questionnaireState.getAnswers(), null, null, null, null, null, null, null, null, null, null, NoPartner.INSTANCE, null, null, 7167));
                return a0_2.a;
            case 9:
                questionnaireState.answersFlow.setValue(OnboardingAnswers.copy$default(questionnaireState.getAnswers(), null, null, null, null, null, null, null, null, null, null, PartnerJoinsLater.INSTANCE, null, null, 7167));
                return a0_2.a;
            case 10:
                // With skipOptionalSteps set, REMINDERS is pushed directly and PLAN is not
                // completed.
                if (questionnaireState.skipOptionalSteps) {
                    questionnaireState.pushStep(NavTarget.REMINDERS);
                } else {
                    questionnaireState.onStepCompleted(NavTarget.PLAN);
                }
                return a0_2.a;
            case 11:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 12:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 13:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 14:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 15:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 16:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 17:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 18:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 19:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 20:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 21:
                questionnaireState.onStepCompleted(NavTarget.WORK_START);
                return a0_2.a;
            case 22:
                questionnaireState.onStepCompleted(NavTarget.DONE);
                return a0_2.a;
            case 23:
                questionnaireState.reset();
                return a0_2.a;
            case 24:
                // consented is set before the answers change and PROTECTION completes. 8190 clears
                // only bit 0, so only the first argument is replaced.
                questionnaireState.consented = true;
                questionnaireState.answersFlow.setValue(OnboardingAnswers.copy$default(questionnaireState.getAnswers(), BirthYearValue.PROTECTION, null, null, null, null, null, null, null, null, null, null, null, null, 8190));
                questionnaireState.onStepCompleted(NavTarget.PROTECTION);
                return a0_2.a;
            case 25:
                questionnaireState.onStepCompleted(NavTarget.PASSPORT);
                return a0_2.a;
            case 26:
                // 8183 clears only bit 3, so the fourth argument, the string "unknown", is the
                // only field replaced.
                questionnaireState.answersFlow.setValue(OnboardingAnswers.copy$default(questionnaireState.getAnswers(), null, null, null, "unknown", null, null, null, null, null, null, null, null, null, 8183));
                questionnaireState.onStepCompleted(NavTarget.PASSPORT);
                return a0_2.a;
            case 27:
                questionnaireState.undoLastStep();
                return a0_2.a;
            case 28:
                // 8063 clears only bit 7, so the current arrival value is written into the eighth
                // argument position.
                questionnaireState.answersFlow.setValue(OnboardingAnswers.copy$default(questionnaireState.getAnswers(), null, null, null, null, null, null, null, questionnaireState.getAnswers().arrival, null, null, null, null, null, 8063));
                return a0_2.a;
            default:
                // 8127 clears only bit 6, so the current arrival value goes into the seventh
                // argument position.
                questionnaireState.answersFlow.setValue(OnboardingAnswers.copy$default(questionnaireState.getAnswers(), null, null, null, null, null, null, questionnaireState.getAnswers().arrival, null, null, null, null, null, null, 8127));
                return a0_2.a;
        }
    }
}
