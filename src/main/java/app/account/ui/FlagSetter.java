/*
 * Action that writes the owner's busy state. Kinds 0 and 1 set it to false, and any other kind
 * sets it to true.
 */
package app.account.ui;

import app.core.Unit;
import functions.Action;

public final class FlagSetter implements Action {

    public final int kind;

    public final CategorySaver owner;

    public FlagSetter(CategorySaver owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                // Kinds 0 and 1 are separate cases with identical effect, so only kinds 2 and up
                // mark owner as busy.
                owner.busy.setValue(Boolean.FALSE);
                break;
            case 1:
                owner.busy.setValue(Boolean.FALSE);
                break;
            default:
                owner.busy.setValue(Boolean.TRUE);
                break;
        }
        return Unit.INSTANCE;
    }
}
