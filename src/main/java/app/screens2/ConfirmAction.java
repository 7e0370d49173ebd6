/*
 * Runs a wrapped Action and then sets the repository's loadingState to TRUE; both variants do
 * exactly this.
 */
package app.screens2;

import app.core.Unit;
import app.repository.AdaptyRepository;
import functions.Action;

public final class ConfirmAction implements Action {
    public final Action inner;
    public final int variant;
    public final AdaptyRepository state;

    public ConfirmAction(Action action, AdaptyRepository repository, int i) {
        this.variant = i;
        this.inner = action;
        this.state = repository;
    }

    @Override // functions.Action
    public final Object run() {
        switch (this.variant) {
            case 0:
                // The inner action runs first, so its effects happen before the flag changes. If
                // it throws, loadingState is left as it was.
                this.inner.run();
                this.state.loadingState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                this.inner.run();
                this.state.loadingState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
        }
    }
}
