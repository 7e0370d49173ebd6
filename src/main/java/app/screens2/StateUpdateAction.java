/*
 * One-argument Kotlin lambda that builds a new MonthYear from the stored one and the incoming
 * Integer, then passes it to the callback; the stored MonthYear is never changed.
 */
package app.screens2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.onboarding.MonthYear;

public final class StateUpdateAction implements Function1 {
    // 0 replaces the second component, otherwise the first. MonthYear(year, month): the first
    // component is the year, the second the optional month.
    public final int kind;
    public final Function1 callback;
    public final MonthYear monthYear;

    public StateUpdateAction(Function1 callback, MonthYear monthYear, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.monthYear = monthYear;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                ((Integer) value).getClass();
                // The Integer goes in as is after the null check; for example stored (2000, null)
                // and value 5 give MonthYear(2000, 5).
                this.callback.invoke(new MonthYear(this.monthYear.getYear(), (Integer) value));
                return Unit.INSTANCE;
            default:
                // Unboxing throws on a null value; for example stored (2000, 5) and value 1999
                // give MonthYear(1999, 5).
                int intValue = ((Integer) value).intValue();
                this.callback.invoke(new MonthYear(intValue, this.monthYear.getMonth()));
                return Unit.INSTANCE;
        }
    }
}
