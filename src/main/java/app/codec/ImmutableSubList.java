/*
 * A window of length elements starting at offset within a parent ImmutableList, sharing the
 * parent's backing array.
 */
package app.codec;

import app.agent.IndexChecks;

public final class ImmutableSubList extends ImmutableList
{
    public final ImmutableList parent;

    public final transient int offset;

    public final transient int length;

    /**
     * Bounds are not checked here, so callers must keep offset plus length within the parent.
     */
    public ImmutableSubList(ImmutableList parent, int offset, int length) {
        super();
        this.parent = parent;
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final int arrayEnd() {
        // With a parent start of 5, an offset of 2 and a length of 3, the window covers array
        // slots 7 up to 10.
        return this.parent.arrayStart() + this.offset + this.length;
    }

    @Override
    public final int arrayStart() {
        return this.parent.arrayStart() + this.offset;
    }

    @Override
    public final Object[] array() {
        return this.parent.array();
    }

    @Override
    public final Object get(int index) {
        IndexChecks.checkElementIndex(index, this.length);
        // The index is checked against this window's length and then shifted, so index 1 at offset
        // 2 reads parent index 3.
        return this.parent.get(index + this.offset);
    }

    @Override
    public final ImmutableList subList(int fromIndex, int toIndex) {
        // Bounds are validated against this window and then shifted, so subList(0, 2) at offset 2
        // asks the parent for 2 to 4.
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, this.length);
        int start = this.offset;
        return this.parent.subList(fromIndex + start, toIndex + start);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
