/*
 * Runs as a two-argument coroutine block that copies itself for each launch through k and then
 * runs n once. Each run flips the shared loaded flag to true. It starts building on the first run,
 * and on a later run only when the view model is idle with no error recorded.
 */
package app.onboarding3;

import app.repository.AdaptyRepository;
import app.repository.QuestionnaireState;

/**
 * Coroutine block that marks the loaded flag and calls startBuilding(repository, viewModel, refresh)
 * when the flag was not set before, or when the view model is neither submitting nor holding an error.
 */
public final class LoadOnceCoroutine extends gb.j_2 implements ob.e_2 {

    public final QuestionnaireState viewModel;
    public final AdaptyRepository repository;
    public final boolean refresh;
    public final d1.d1_2 loadedFlag;

    public LoadOnceCoroutine(QuestionnaireState viewModel,
                              AdaptyRepository repository,
                              boolean refresh,
                              d1.d1_2 loadedFlag,
                              eb.c_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.repository = repository;
        this.refresh = refresh;
        this.loadedFlag = loadedFlag;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        // Builds a fresh instance bound to the given completion and runs it at once with the unit
        // value; it returns unit without suspending.
        LoadOnceCoroutine coroutine = (LoadOnceCoroutine) k((eb.c_2) completion, (zb.u_2) scope);
        ab.a0_2 result = ab.a0_2.a;
        coroutine.n(result);
        return result;
    }

    @Override
    public eb.c_2 k(eb.c_2 completion, Object coroutineScope) {
        // The scope argument is not used; only the captured fields and the completion carry over.
        boolean refresh = this.refresh;
        d1.d1_2 loadedFlag = this.loadedFlag;
        LoadOnceCoroutine coroutine = new LoadOnceCoroutine(
                viewModel, repository, refresh, loadedFlag, completion);
        return coroutine;
    }

    @Override
    public Object n(Object result) {
        fb.a_2 suspended = fb.a_2.COROUTINE_SUSPENDED;
        k8.o_2.b(result);

        d1.d1_2 mutableState = loadedFlag;
        // Read before the write below, so the first run sees false and later runs see true.
        boolean loadedState = (Boolean) mutableState.getValue();
        mutableState.setValue(Boolean.TRUE);

        QuestionnaireState viewModel = this.viewModel;
        boolean isSubmitting = (Boolean) viewModel.isSubmitting.getValue();
        String error = (String) viewModel.lastError.getValue();

        // Example: the first run always builds. A later run skips while isSubmitting is true or
        // while lastError holds a message.
        if (!loadedState || (!isSubmitting && error == null)) {
            OnboardingScreensKt.startBuilding(repository, viewModel, refresh);
        }

        return ab.a0_2.a;
    }
}
