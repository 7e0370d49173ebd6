/*
 * Lookup from ReplayEvent ordinal to case number: END_REPLAY maps to 1, every other constant to 0.
 */
package app.onboarding3;

/**
 * Maps ReplayEvent ordinals to switch case labels.
 */
public abstract class NavEventSwitchMap {
    public static final int[] $SwitchMap$app$onboarding3$ReplayEvent;

    static {
        int[] map = new int[ReplayEvent.values().length];
        // NoSuchFieldError is caught so the map is still built if the constant cannot be resolved.
        try {
            map[ReplayEvent.END_REPLAY.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$onboarding3$ReplayEvent = map;
    }
}
