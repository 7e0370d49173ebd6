package app.onboarding3;

/**
 * Moves the step index back or forward by one.
 *
 * kind 0 (Back): Decrements the step index by 1, clamped to minimum 0.
 * kind 1 (Next): Increments the step index by 1, clamped to maximum 6.
 */
public final class StepIndexAction implements kotlin.jvm.functions.Function0<Object> {

    public final int kind;
    public final int current;
    public final androidx.compose.runtime.snapshots.SnapshotStateList state;

    public StepIndexAction(int current, int kind, androidx.compose.runtime.snapshots.SnapshotStateList state) {
        this.kind = kind;
        this.current = current;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Back never goes below 0: current 0 gives 0, and current 3 gives 2.
                int newBack = Math.max(current - 1, 0);
                BirthdayScreenKt.setListSize(state, newBack);
                return kotlin.Unit.INSTANCE;
            default:
                // Next never goes above 6: current 6 stays 6, and current 5 gives 6.
                int newNext = Math.min(current + 1, 6);
                BirthdayScreenKt.setListSize(state, newNext);
                return kotlin.Unit.INSTANCE;
        }
    }
}
