/*
 * Lazy iterator with two modes, each of which reads one element ahead into current and tracks its
 * progress in state. The FilteringSequence constructor sets mode 1, which yields source elements
 * while the sequence's transformer returns true and then ends for good. The FileWalkRoot
 * constructor sets mode 0, which reads mapped values through a MappingIterator and yields only
 * those that the walk root's c function rejects. hasNext computes the next element once and caches
 * it; next hands that element out and resets state to -1.
 */
package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import app.onboarding2.UiStateMapper;
import files.FileWalkRoot;
import markers.MappedMarker;

public final class FilteringIterator implements Iterator, MappedMarker {
    public Object current;
    public final int mode;
    public final Account source;
    public final Iterator sourceIterator;
    // -1: next element not computed yet, 0: no more elements, 1: element ready in current
    public int state = -1;

    // Yields the next element only while the predicate holds; stops at the first one that fails
    public void advanceMatching() {
        Iterator iterator = this.sourceIterator;
        if (iterator.hasNext()) {
            Object value = iterator.next();
            // The transformer must return a non-null Boolean here. With source 2, 4, 5, 6 and an
            // is-even test, 2 and 4 are yielded, 5 sets state to 0, and 6 is never read.
            if ((Boolean)((FilteringSequence)this.source).transformer.invoke(value)) {
                this.state = 1;
                this.current = value;
                return;
            }
        }
        // Once state is 0, hasNext and next stop calling this method, so later source elements are
        // never read.
        this.state = 0;
    }

    // Skips elements until one is found for which the predicate is false
    public void advanceNotMatching() {
        FileWalkRoot walkRoot = (FileWalkRoot)this.source;
        while (true) {
            Iterator iterator = this.sourceIterator;
            if (!iterator.hasNext()) {
                break;
            }
            Object value = iterator.next();
            // With mapped values 2, 4, 5, 6 and an is-even test, 2 and 4 are skipped and 5 is
            // yielded; the following call skips 6 and ends.
            if (!(Boolean)((UiStateMapper)walkRoot.c).invoke(value)) {
                this.current = value;
                this.state = 1;
                return;
            }
        }
        this.state = 0;
    }

    @Override
    public final boolean hasNext() {
        switch (this.mode) {
            case 0:
                if (this.state == -1) {
                    advanceNotMatching();
                }
                return this.state == 1;
            default:
                if (this.state == -1) {
                    advanceMatching();
                }
                return this.state == 1;
        }
    }

    @Override
    public final Object next() {
        switch (this.mode) {
            case 0: {
                if (this.state == -1) {
                    advanceNotMatching();
                }
                if (this.state == 0) throw new NoSuchElementException();
                Object result = this.current;
                // current is cleared so that the iterator keeps no reference to an element it has
                // already handed out.
                this.current = null;
                this.state = -1;
                return result;
            }
            default: {
                if (this.state == -1) {
                    advanceMatching();
                }
                if (this.state == 0) throw new NoSuchElementException();
                Object result = this.current;
                this.current = null;
                this.state = -1;
                return result;
            }
        }
    }

    @Override
    public final void remove() {
        switch (this.mode) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public FilteringIterator(FilteringSequence filteringSequence) {
        this.mode = 1;
        this.source = filteringSequence;
        this.sourceIterator = filteringSequence.source.iterator();
    }

    public FilteringIterator(FileWalkRoot fileWalkRoot) {
        this.mode = 0;
        this.source = fileWalkRoot;
        FilteringSequence filteringSequence = (FilteringSequence)fileWalkRoot.b;
        // Elements reach this iterator only after the transformer of walkRoot.b has mapped them,
        // so c tests mapped values.
        this.sourceIterator = new MappingIterator(filteringSequence);
    }
}
