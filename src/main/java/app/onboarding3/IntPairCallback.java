package app.onboarding3;

import app.onboarding.MonthYear;

/**
 * Callback that takes an Int, combines it with the captured MonthYear and passes the result
 * together with the captured Boolean to the captured two-argument callback.
 *
 * kind 0: keeps the stored year and uses the argument as the month.
 * other kinds: uses the argument as the year and keeps the stored month.
 */
public final class IntPairCallback implements kotlin.jvm.functions.Function1<Object, Object> {

    public final kotlin.jvm.functions.Function2 callback;
    public final boolean enabled;
    public final MonthYear position;
    public final int kind;

    public IntPairCallback(kotlin.jvm.functions.Function2 callback, MonthYear position, boolean enabled, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.position = position;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object input) {
        // The argument must be an Integer; null or any other type throws.
        int inputValue = ((Integer) input).intValue();
        switch (kind) {
            case 0:
                // Example: a stored year of 2020 with input 7 gives year 2020, month 7. The month
                // is passed boxed.
                MonthYear result0 = new MonthYear(position.getYear(), Integer.valueOf(inputValue));
                callback.invoke(result0, enabled);
                return kotlin.Unit.INSTANCE;
            default:
                // Example: a stored month of 5 with input 2024 gives year 2024, month 5. enabled
                // passes through unchanged.
                MonthYear result1 = new MonthYear(inputValue, position.getMonth());
                callback.invoke(result1, enabled);
                return kotlin.Unit.INSTANCE;
        }
    }
}
