/*
 * Runs one questionnaire action, chosen by id, when invoked as a no-argument function that returns
 * Unit. Many ids just step back with undoLastStep. Others jump forward with advance or navigateTo,
 * reset the questionnaire, or publish a modified copy of the current answers to the answers flow.
 * When a case both edits the answers and moves on, setValue runs before advance or navigateTo, so
 * the new answers are in the flow when the step changes.
 */
package app.session;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import app.onboarding.Route;
import app.onboarding.NavTarget;
import app.onboarding.NoPartner;
import app.onboarding.OnboardingAnswers;
import app.onboarding.PartnerJoinsLater;

import app.repository.QuestionnaireState;

public final class ViewModelActions implements kotlin.jvm.functions.Function0<Unit> {
    /**
     * The questionnaire whose history, answers flow and flags each case reads or changes.
     */
    public final QuestionnaireState state;
    /**
     * Selects the action. Values 0 to 28 have cases, and any other value takes the default, which
     * copies arrival into workStart.
     */
    public final int id;

    public ViewModelActions(QuestionnaireState questionnaireState, int i) {
        this.id = i;
        this.state = questionnaireState;
    }

    @Override
    public final Unit invoke() {
        int i = this.id;
        QuestionnaireState questionnaireState = this.state;
        // Ids 0 to 3, 5, 6, 11 to 20 and 27 only call undoLastStep; the remaining ids change
        // answers, flags or the current step.
        switch (i) {
            case 0:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 1:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 2:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 3:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 4:
                // lastOrNull gives null on an empty history, so nothing happens then; CONSENT is
                // advanced only when it is already the newest entry.
                if (CollectionsKt.lastOrNull(questionnaireState.getStepHistory()) == NavTarget.CONSENT) {
                    questionnaireState.advance(NavTarget.CONSENT);
                }
                return Unit.INSTANCE;
            case 5:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 6:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 7:
                // copy takes 13 fields in this order: route, sponsorType, selfEmployedVariant,
                // nationality, livedWithin150km, arrival, workStart, studyStart, municipality,
                // done, partner, children and employmentType. Here partner becomes NoPartner and
                // children an empty list before the move to HOUSEHOLD.
                questionnaireState.getAnswersFlow().setValue(questionnaireState.getAnswers().copy(questionnaireState.getAnswers().getRoute(), questionnaireState.getAnswers().getSponsorType(), questionnaireState.getAnswers().getSelfEmployedVariant(), questionnaireState.getAnswers().getNationality(), questionnaireState.getAnswers().getLivedWithin150km(), questionnaireState.getAnswers().getArrival(), questionnaireState.getAnswers().getWorkStart(), questionnaireState.getAnswers().getStudyStart(), questionnaireState.getAnswers().getMunicipality(), questionnaireState.getAnswers().getDone(), NoPartner.INSTANCE, CollectionsKt.emptyList(), questionnaireState.getAnswers().getEmploymentType()));
                questionnaireState.advance(NavTarget.HOUSEHOLD);
                return Unit.INSTANCE;
            case 8:
                // Sets NoPartner but keeps the existing children, and does not change the step.
                questionnaireState.getAnswersFlow().setValue(questionnaireState.getAnswers().copy(questionnaireState.getAnswers().getRoute(), questionnaireState.getAnswers().getSponsorType(), questionnaireState.getAnswers().getSelfEmployedVariant(), questionnaireState.getAnswers().getNationality(), questionnaireState.getAnswers().getLivedWithin150km(), questionnaireState.getAnswers().getArrival(), questionnaireState.getAnswers().getWorkStart(), questionnaireState.getAnswers().getStudyStart(), questionnaireState.getAnswers().getMunicipality(), questionnaireState.getAnswers().getDone(), NoPartner.INSTANCE, questionnaireState.getAnswers().getChildren(), questionnaireState.getAnswers().getEmploymentType()));
                return Unit.INSTANCE;
            case 9:
                // Same shape with PartnerJoinsLater: the children are kept and there is no
                // navigation.
                questionnaireState.getAnswersFlow().setValue(questionnaireState.getAnswers().copy(questionnaireState.getAnswers().getRoute(), questionnaireState.getAnswers().getSponsorType(), questionnaireState.getAnswers().getSelfEmployedVariant(), questionnaireState.getAnswers().getNationality(), questionnaireState.getAnswers().getLivedWithin150km(), questionnaireState.getAnswers().getArrival(), questionnaireState.getAnswers().getWorkStart(), questionnaireState.getAnswers().getStudyStart(), questionnaireState.getAnswers().getMunicipality(), questionnaireState.getAnswers().getDone(), PartnerJoinsLater.INSTANCE, questionnaireState.getAnswers().getChildren(), questionnaireState.getAnswers().getEmploymentType()));
                return Unit.INSTANCE;
            case 10:
                // When skipOptionalSteps is set, this jumps to REMINDERS through navigateTo
                // instead of advancing to PLAN.
                if (questionnaireState.getSkipOptionalSteps()) {
                    questionnaireState.navigateTo(NavTarget.REMINDERS);
                } else {
                    questionnaireState.advance(NavTarget.PLAN);
                }
                return Unit.INSTANCE;
            case 11:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 12:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 13:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 14:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 15:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 16:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 17:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 18:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 19:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 20:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 21:
                questionnaireState.advance(NavTarget.WORK_START);
                return Unit.INSTANCE;
            case 22:
                questionnaireState.advance(NavTarget.DONE);
                return Unit.INSTANCE;
            case 23:
                // Calls reset and nothing else; the answers are not copied here.
                questionnaireState.reset();
                return Unit.INSTANCE;
            case 24:
                // The consent (accountStepsEnabled, so that PROTECTION goes on to SIGN_IN) is set
                // before the answers change and PROTECTION completes. 8190 clears only bit 0, so only
                // the first argument is replaced.
                questionnaireState.setAccountStepsEnabled(true);
                questionnaireState.getAnswersFlow().setValue(questionnaireState.getAnswers().copy(Route.PROTECTION, questionnaireState.getAnswers().getSponsorType(), questionnaireState.getAnswers().getSelfEmployedVariant(), questionnaireState.getAnswers().getNationality(), questionnaireState.getAnswers().getLivedWithin150km(), questionnaireState.getAnswers().getArrival(), questionnaireState.getAnswers().getWorkStart(), questionnaireState.getAnswers().getStudyStart(), questionnaireState.getAnswers().getMunicipality(), questionnaireState.getAnswers().getDone(), questionnaireState.getAnswers().getPartner(), questionnaireState.getAnswers().getChildren(), questionnaireState.getAnswers().getEmploymentType()));
                questionnaireState.advance(NavTarget.PROTECTION);
                return Unit.INSTANCE;
            case 25:
                // Moves to PASSPORT without touching the answers; case 26 does the same after
                // writing the nationality.
                questionnaireState.advance(NavTarget.PASSPORT);
                return Unit.INSTANCE;
            case 26:
                // Writes the literal "unknown" into the nationality slot, the fourth copy
                // argument, before advancing to PASSPORT.
                questionnaireState.getAnswersFlow().setValue(questionnaireState.getAnswers().copy(questionnaireState.getAnswers().getRoute(), questionnaireState.getAnswers().getSponsorType(), questionnaireState.getAnswers().getSelfEmployedVariant(), "unknown", questionnaireState.getAnswers().getLivedWithin150km(), questionnaireState.getAnswers().getArrival(), questionnaireState.getAnswers().getWorkStart(), questionnaireState.getAnswers().getStudyStart(), questionnaireState.getAnswers().getMunicipality(), questionnaireState.getAnswers().getDone(), questionnaireState.getAnswers().getPartner(), questionnaireState.getAnswers().getChildren(), questionnaireState.getAnswers().getEmploymentType()));
                questionnaireState.advance(NavTarget.PASSPORT);
                return Unit.INSTANCE;
            case 27:
                questionnaireState.undoLastStep();
                return Unit.INSTANCE;
            case 28:
                // The eighth slot, studyStart, receives getArrival(). If arrival holds A and
                // workStart holds W, the result has arrival A, workStart W and studyStart A. There
                // is no navigation.
                questionnaireState.getAnswersFlow().setValue(questionnaireState.getAnswers().copy(questionnaireState.getAnswers().getRoute(), questionnaireState.getAnswers().getSponsorType(), questionnaireState.getAnswers().getSelfEmployedVariant(), questionnaireState.getAnswers().getNationality(), questionnaireState.getAnswers().getLivedWithin150km(), questionnaireState.getAnswers().getArrival(), questionnaireState.getAnswers().getWorkStart(), questionnaireState.getAnswers().getArrival(), questionnaireState.getAnswers().getMunicipality(), questionnaireState.getAnswers().getDone(), questionnaireState.getAnswers().getPartner(), questionnaireState.getAnswers().getChildren(), questionnaireState.getAnswers().getEmploymentType()));
                return Unit.INSTANCE;
            default:
                // The seventh slot, workStart, receives getArrival(), mirroring case 28. This runs
                // for id 29 and for any other unmatched id.
                questionnaireState.getAnswersFlow().setValue(questionnaireState.getAnswers().copy(questionnaireState.getAnswers().getRoute(), questionnaireState.getAnswers().getSponsorType(), questionnaireState.getAnswers().getSelfEmployedVariant(), questionnaireState.getAnswers().getNationality(), questionnaireState.getAnswers().getLivedWithin150km(), questionnaireState.getAnswers().getArrival(), questionnaireState.getAnswers().getArrival(), questionnaireState.getAnswers().getStudyStart(), questionnaireState.getAnswers().getMunicipality(), questionnaireState.getAnswers().getDone(), questionnaireState.getAnswers().getPartner(), questionnaireState.getAnswers().getChildren(), questionnaireState.getAnswers().getEmploymentType()));
                return Unit.INSTANCE;
        }
    }
}
