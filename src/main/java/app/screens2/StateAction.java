/*
 * Restart lambda over two MutableStates. Kinds 0 and 1 render BirthDateContent.BirthDateInput from
 * the MonthYear in stateA and the Boolean in stateB, each paired with a remembered StateSetter
 * that writes back to the same state; they differ only in the codes given to StateSetter. Any
 * other kind renders AppScreens.showRemindersList with stateA read as a List and stateB as a
 * Boolean. Each kind renders only when shouldExecute passes and otherwise skips to the group end.
 */
package app.screens2;

import java.util.List;

import app.account.AppScreens;
import app.core.Unit;
import app.functions.ArgAction;
import app.functions.BinaryFn;
import app.onboarding.MonthYear;
import app.push.StateSetter;
import app.runtime.Composer;
import app.runtime.ComposerCompanion;
import app.runtime.EmptyKey;
import app.runtime.MutableState;

public final class StateAction implements BinaryFn {
    // Selects which composable this lambda re-invokes.
    public final int kind;
    public final MutableState stateA;
    public final MutableState stateB;

    public StateAction(MutableState stateA, MutableState stateB, int kind) {
        this.kind = kind;
        this.stateA = stateA;
        this.stateB = stateB;
    }

    @Override // app.functions.BinaryFn
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                int changedFlags = ((Integer) changedArg).intValue();
                // The second argument is false only when the low two bits equal 2; for example
                // flags 6 give false and flags 7 give true.
                if (composer.shouldExecute(changedFlags & 1, (changedFlags & 3) != 2)) {
                    MutableState mutableState = this.stateA;
                    // The cast needs stateA to hold a MonthYear, while the reminders kind needs a
                    // List there, so a StateAction's kind must match what its states contain.
                    MonthYear monthYear = (MonthYear) mutableState.getValue();
                    MutableState mutableState2 = this.stateA;
                    Object remembered = composer.rememberedValue();
                    EmptyKey empty = ComposerCompanion.EMPTY;
                    // The setter is created only on the first pass, while the stored value is
                    // still EMPTY; no input invalidates it, so later passes reuse the same
                    // instance.
                    if (remembered == empty) {
                        remembered = new StateSetter(mutableState2, 12);
                        composer.updateRememberedValue(remembered);
                    }
                    ArgAction argAction = (ArgAction) remembered;
                    MutableState mutableState3 = this.stateB;
                    // stateB must hold a non-null Boolean, or the unboxing throws.
                    boolean checked = ((Boolean) mutableState3.getValue()).booleanValue();
                    MutableState mutableState4 = this.stateB;
                    // Remembered values are read in call order, first setter then second, so
                    // swapping these two blocks would change which stored setter each call gets
                    // back.
                    Object remembered2 = composer.rememberedValue();
                    if (remembered2 == empty) {
                        remembered2 = new StateSetter(mutableState4, 13);
                        composer.updateRememberedValue(remembered2);
                    }
                    BirthDateContent.BirthDateInput(monthYear, argAction, checked, (ArgAction) remembered2, composer, 3120);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) composerArg;
                int changedFlags2 = ((Integer) changedArg).intValue();
                // Same steps as kind 0, except the setters are created with codes 17 and 18
                // instead of 12 and 13.
                if (composer2.shouldExecute(changedFlags2 & 1, (changedFlags2 & 3) != 2)) {
                    MutableState mutableState5 = this.stateA;
                    MonthYear monthYear2 = (MonthYear) mutableState5.getValue();
                    MutableState mutableState6 = this.stateA;
                    Object remembered3 = composer2.rememberedValue();
                    EmptyKey emptyKey = ComposerCompanion.EMPTY;
                    if (remembered3 == emptyKey) {
                        remembered3 = new StateSetter(mutableState6, 17);
                        composer2.updateRememberedValue(remembered3);
                    }
                    ArgAction argAction2 = (ArgAction) remembered3;
                    MutableState mutableState7 = this.stateB;
                    boolean checked2 = ((Boolean) mutableState7.getValue()).booleanValue();
                    MutableState mutableState8 = this.stateB;
                    Object remembered4 = composer2.rememberedValue();
                    if (remembered4 == emptyKey) {
                        remembered4 = new StateSetter(mutableState8, 18);
                        composer2.updateRememberedValue(remembered4);
                    }
                    BirthDateContent.BirthDateInput(monthYear2, argAction2, checked2, (ArgAction) remembered4, composer2, 3120);
                } else {
                    composer2.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) composerArg;
                int changedFlags3 = ((Integer) changedArg).intValue();
                if (composer3.shouldExecute(changedFlags3 & 1, (changedFlags3 & 3) != 2)) {
                    // Nothing is remembered here; both states are cast afresh on each pass, so
                    // this kind needs a List in stateA and a Boolean in stateB.
                    AppScreens.showRemindersList((List) this.stateA.getValue(), (Boolean) this.stateB.getValue(), composer3, 0);
                } else {
                    composer3.skipToGroupEnd();
                }
                return Unit.INSTANCE;
        }
    }
}
