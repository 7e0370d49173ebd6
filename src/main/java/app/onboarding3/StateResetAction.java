/*
 * Each invoke builds a new MutableState with structural equality, so writing a value equal to the
 * current one does not count as a change; the kind picks the starting value.
 */
package app.onboarding3;

/**
 * Creates the initial mutable state of a remembered value; the kind selects the initial value.
 */
public final class StateResetAction implements kotlin.jvm.functions.Function0<Object> {

    public final int kind;

    public StateResetAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        // No kind throws; unknown values fall to the default branch.
        switch (kind) {
            case 0:
                // Kinds 0 and 4 start with an empty string.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 1:
                // Kinds 1, 3 and 5 start with null, so readers must handle null until a value is
                // written.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 2:
                // Kind 2 and every kind outside 0 to 5, negatives included, start with false.
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 4:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf("", androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(null, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
            default:
                return androidx.compose.runtime.SnapshotStateKt.mutableStateOf(Boolean.FALSE, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
        }
    }
}
