/*
 * Continuation for a suspended CategorySaver.saveCategory call. Its fields hold the source, the
 * flag, the resume result and the progress label across suspension.
 */
package app.account.ui;

import coroutines.Continuation;

public final class FlagContinuation extends Continuation {
    public Category source;
    public boolean flag;
    public Object state;
    public int label;

    public final CategorySaver owner;

    public FlagContinuation(CategorySaver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object result) {
        // Stores the result and sets label's sign bit to mark a resumption. It then re-enters
        // saveCategory with null and false placeholders plus this object.
        state = result;
        label |= Integer.MIN_VALUE;
        return owner.saveCategory(null, false, this);
    }
}
