package app.screens2;

import app.core.Unit;
import app.models.ObligationItem;
import app.repository.AdaptyRepository;
import functions.Action;

public final class OpenRoute implements Action {
    public final KeyedOnceTracker navigator;
    public final String route;
    public final AdaptyRepository stateOwner;
    public final ObligationItem session;
    public final int variant;

    public OpenRoute(KeyedOnceTracker keyedOnceTracker, String str, AdaptyRepository adaptyRepository, ObligationItem obligationItem, int i) {
        this.variant = i;
        this.navigator = keyedOnceTracker;
        this.route = str;
        this.stateOwner = adaptyRepository;
        this.session = obligationItem;
    }

    @Override // functions.Action
    public final Object run() {
        // The route is the tracker key. The two branches differ only in the mode passed to
        // PlanRefreshJob, 0 or 1, and any variant other than 0 uses 1.
        switch (this.variant) {
            case 0:
                KeyedOnceTracker keyedOnceTracker = this.navigator;
                String str = this.route;
                keyedOnceTracker.markAndRun(str, new PlanRefreshJob(this.stateOwner, this.session, null, 0));
                return Unit.INSTANCE;
            default:
                KeyedOnceTracker keyedOnceTracker2 = this.navigator;
                String str2 = this.route;
                keyedOnceTracker2.markAndRun(str2, new PlanRefreshJob(this.stateOwner, this.session, null, 1));
                return Unit.INSTANCE;
        }
    }
}
