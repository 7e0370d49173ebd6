/*
 * Read-only iterator that applies its parent's transformer to each element of the parent's source,
 * calling it once per next.
 */
package sequences;

import java.util.Iterator;

import markers.MappedMarker;

public final class MappingIterator
implements Iterator,
MappedMarker {
    public final FilteringSequence parent;
    public final Iterator sourceIterator;

    @Override
    public final boolean hasNext() {
        // Has exactly as many elements as the source; the transformer is not called until next.
        return this.sourceIterator.hasNext();
    }

    @Override
    public final Object next() {
        return this.parent.transformer.invoke(this.sourceIterator.next());
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }

    public MappingIterator(FilteringSequence filteringSequence) {
        this.parent = filteringSequence;
        this.sourceIterator = filteringSequence.source.iterator();
    }
}
