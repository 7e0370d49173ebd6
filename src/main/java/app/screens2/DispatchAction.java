package app.screens2;

import app.functions.Action;
import app.functions.ArgAction;
import app.models.ObligationItem;
import kotlin.Unit;

public final
class DispatchAction implements Action {

    public final int kind;
    public final ArgAction target;
    public final ObligationItem payload;

    public DispatchAction(ArgAction target, ObligationItem payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override // app.functions.Action
    public final Object invoke() {
        switch (kind) {
            case 0 -> target.invoke(payload);
            case 1 -> target.invoke(payload);
            case 2 -> target.invoke(payload);
            default -> target.invoke(payload);
        }
        // Returns Unit to satisfy the Action contract, which expects a result.
        return Unit.INSTANCE;
    }
}
