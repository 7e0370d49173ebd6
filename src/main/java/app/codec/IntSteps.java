package app.codec;

/** Utility object for handling step-based integer transformations. */
public abstract class IntSteps
{

    /**
     * Returns the last value reachable from fromValue in steps of step that does not pass toValue.
     *
     * @param fromValue The starting value.
     * @param toValue The target value.
     * @param step The increment or decrement unit.
     * @return The last reachable value.
     */
    public static final int alignToStep(int fromValue, int toValue, int step) {
        // Example: (0, 10, 3) gives 9, the last of 0, 3, 6, 9 that does not pass 10.
        if (step > 0) {
            if (fromValue < toValue) {
                int toRem = toValue % step;
                int positiveTo = toRem < 0 ? toRem + step : toRem;
                int fromRem = fromValue % step;
                // Both remainders are shifted into 0..step-1 first, so negative inputs align the
                // same way as positive ones.
                int positiveRem = (positiveTo - (fromRem < 0 ? fromRem + step : fromRem)) % step;
                return toValue - (positiveRem >= 0 ? positiveRem : positiveRem + step);
            }
        } else {
            if (step >= 0) {
                throw new IllegalArgumentException("Step is zero.");
            }

            // Example: (10, 0, -3) gives 1, the last of 10, 7, 4, 1.
            if (fromValue > toValue) {
                int absStep = -step;
                int fromRem = fromValue % absStep;
                int positiveFrom = fromRem < 0 ? fromRem + absStep : fromRem;
                int toRem = toValue % absStep;
                int positiveRem = (positiveFrom - (toRem < 0 ? toRem + absStep : toRem)) % absStep;
                int absRem = positiveRem >= 0 ? positiveRem : positiveRem + absStep;
                return toValue + absRem;
            }
        }

        // An empty range, where from is already at or past to, returns toValue unchanged.
        return toValue;
    }
}
