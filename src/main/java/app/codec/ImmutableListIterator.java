/*
 * A bidirectional ListIterator over an ImmutableList that reads elements through get and refuses
 * add and set. The cursor sits between elements: next reads at the cursor and then moves right,
 * while previous moves left and then reads, so alternating calls return the same element.
 */
package app.codec;

import app.agent.IndexChecks;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class ImmutableListIterator extends com.google.android.gms.internal.mlkit_vision_text_bundled_common.v7_2 implements
      ListIterator {

      /**
       * The list length is captured once in the constructor, and hasNext compares against this
       * copy rather than asking the list.
       */
      public final int size;

      public int cursor;

    public final ImmutableList list;

    /**
     * The index may equal the length. For example, 3 on a three-element list starts past the end
     * with hasNext false, while 4 throws.
     */
    public ImmutableListIterator(ImmutableList source, int index) {
      super(3);
      int length = source.size();
      if (index >= 0 && index <= length) {
        this.size = length;
        this.cursor = index;
        this.list = source;
        return;
      }
      throw new IndexOutOfBoundsException(IndexChecks.positionIndexMessage(index, length, "index"));
    }

    public final Object elementAt(int index) {
        return this.list.get(index);
    }

    public final void add(Object obj) {
        throw new UnsupportedOperationException();
    }

    public final boolean hasNext() {
        return this.cursor < this.size;
    }

    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return elementAt(this.cursor++);
    }

    public final int nextIndex() {
        return this.cursor;
    }

    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return elementAt(--this.cursor);
    }

    public final int previousIndex() {
        return this.cursor - 1;
    }

    public final void set(Object obj) {
        throw new UnsupportedOperationException();
    }
}
