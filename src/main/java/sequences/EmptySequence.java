/*
 * A single shared instance that answers every getAt index with itself and hands out the iterator
 * stored in ReloadLambda.emptyIterator.
 */
package sequences;

import collections.ReloadLambda;

import java.util.Iterator;

public final class EmptySequence implements Account, ErrorEvent {
    public static final EmptySequence INSTANCE = new EmptySequence();

    @Override
    public final Account getAt(int index) { return INSTANCE; }

    @Override
    public final Iterator iterator() { return ReloadLambda.emptyIterator; }
}
