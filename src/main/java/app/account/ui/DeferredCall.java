/*
 * Action that, when invoked, asks the CategorySaver owner to saveAsync with the stored callback,
 * then returns Unit.
 */
package app.account.ui;

import app.core.Unit;
import functions.Action;

public final class DeferredCall implements Action {
    public final int kind;
    public final CategorySaver owner;
    public final Action callback;

    public DeferredCall(CategorySaver owner, Action callback, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public Object invoke() {
        // Both kind branches make the same call, so kind does not change what happens here.
        switch (kind) {
            case 0:
                owner.saveAsync(callback);
                break;
            default:
                owner.saveAsync(callback);
                break;
        }
        return Unit.INSTANCE;
    }
}
