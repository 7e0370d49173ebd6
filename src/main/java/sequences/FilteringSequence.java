/*
 * Lazy sequence over source whose iterator() starts a fresh pass on each call. In mode 0 it yields
 * elements while transformer returns true; in any other mode it yields transformer applied to each
 * element.
 */
package sequences;

import java.util.Iterator;

import functions.ArgAction;

public final class FilteringSequence implements Account {
    public final int mode;
    public final Account source;
    public final ArgAction transformer;

    public FilteringSequence(Account source, ArgAction transformer, int mode) {
        this.mode = mode;
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public final Iterator iterator() {
        switch (this.mode) {
            default: {
                return new MappingIterator(this);
            }
            case 0: 
        }
        return new FilteringIterator(this);
    }
}
