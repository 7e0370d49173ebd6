package app.onboarding3;

import app.onboarding.NavTarget;
import app.repository.AdaptyRepository;
import app.repository.InstallationTokenStore;
import app.repository.QuestionnaireState;

/**
 * Action for the sign-in state.
 * Kind 0: starts building with the captured repository, view model and sign-in flag.
 * Kind 1: when not signed in, clears the stored token, signs out and navigates to SIGN_IN.
 */
public final class SignInFlow implements kotlin.jvm.functions.Function0<kotlin.Unit> {

    public final int kind;
    public final AdaptyRepository repository;
    public final QuestionnaireState viewModel;
    public final boolean signedIn;

    /** Kind 0 constructor. */
    public SignInFlow(AdaptyRepository repository, QuestionnaireState viewModel, boolean signedIn) {
        // Argument order picks the constructor and so the kind: repository first gives kind 0,
        // signedIn first gives kind 1.
        this.kind = 0;
        this.repository = repository;
        this.viewModel = viewModel;
        this.signedIn = signedIn;
    }

    /** Kind 1 constructor. */
    public SignInFlow(boolean signedIn, AdaptyRepository repository, QuestionnaireState viewModel) {
        this.kind = 1;
        this.signedIn = signedIn;
        this.repository = repository;
        this.viewModel = viewModel;
    }

    @Override
    public kotlin.Unit invoke() {
        switch (kind) {
            case 0:
                OnboardingFlowStepsKt.startBuilding(repository, viewModel, signedIn);
                return kotlin.Unit.INSTANCE;
            default:
                // While signed in, kind 1 does nothing and stays on the current step.
                if (!signedIn) {
                    InstallationTokenStore tokenStore = repository.getTokenStore();
                    // Order is kept: the token is set to null and the store cleared before
                    // signOut, and the SIGN_IN navigation comes last.
                    tokenStore.saveToken(null);
                    tokenStore.clearInstallId();
                    repository.signOut();
                    viewModel.navigateTo(NavTarget.SIGN_IN);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
