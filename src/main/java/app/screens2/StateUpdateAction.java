package app.screens2;

import app.core.Unit;
import app.functions.ArgAction;
import app.onboarding.MonthYear;

public final class StateUpdateAction implements ArgAction {
    // 0 replaces the second component, otherwise the first.
    public final int kind;
    public final ArgAction callback;
    public final MonthYear monthYear;

    public StateUpdateAction(ArgAction callback, MonthYear monthYear, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.monthYear = monthYear;
    }

    @Override // app.functions.ArgAction
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                ((Integer) value).getClass();
                this.callback.invoke(new MonthYear(this.monthYear.month, (Integer) value));
                return Unit.INSTANCE;
            default:
                int intValue = ((Integer) value).intValue();
                this.callback.invoke(new MonthYear(intValue, this.monthYear.year));
                return Unit.INSTANCE;
        }
    }
}
