package app.onboarding3;

/**
 * Creates the initial mutable state of a remembered value; the kind selects the initial value.
 */
public final class StateResetAction implements ob.a_2 {

    public final int kind;

    public StateResetAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object a() {
        // Kinds 1, 3 and 5 start as null; kinds 0 and 4 start as an empty string; kind 2 and any
        // other kind start as false.
        switch (kind) {
            case 0:
                return d1.s_2.x("");
            case 1:
                return d1.s_2.x(null);
            case 2:
                return d1.s_2.x(Boolean.FALSE);
            case 3:
                return d1.s_2.x(null);
            case 4:
                return d1.s_2.x("");
            case 5:
                return d1.s_2.x(null);
            default:
                return d1.s_2.x(Boolean.FALSE);
        }
    }
}
