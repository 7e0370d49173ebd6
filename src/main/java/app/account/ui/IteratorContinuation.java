/*
 * Continuation for a suspended CategorySaver.saveChanges call. Across suspension it keeps the
 * callback, an Iterator, the resume result and the label.
 */
package app.account.ui;

import coroutines.Continuation;
import functions.Action;
import java.util.Iterator;

public final class IteratorContinuation extends Continuation {
    public Action callback;
    public Iterator iterator;
    public Object state;
    public int label;

    public final CategorySaver owner;

    public IteratorContinuation(CategorySaver owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object resume(Object result) {
        // Stores the result and marks label's sign bit as resumed. It then re-enters saveChanges
        // with a null placeholder and this object.
        state = result;
        label |= Integer.MIN_VALUE;
        return owner.saveChanges(null, this);
    }
}
