/*
 * Read-only iterator where f selects what h holds: 0 to 3 are byte, int, long and short arrays
 * whose elements come back wrapped, 4 a bb.e_2 read through c() and get, 5 an Object array, 6 an
 * nc.u_2, and any other value an s0_2 read through g() and h. Each remove call throws.
 */
package ab;

import java.util.Iterator;
import java.util.NoSuchElementException;

import p.s0_2;

/** Read-only iterator over the kind of sequence selected by {@code f}. */
public class r_2 implements Iterator, pb.a_2 {
    /**
     * Source selector; h must hold the matching type, or the first hasNext or next fails with
     * ClassCastException.
     */
    public final int f;
    public final Object h;
    /**
     * Next index to read for most kinds; for kind 6 it is the number of elements still to read.
     */
    public int g;

    /**
     * Passing kind 6 here leaves g at 0, so hasNext is false at once; kind 6 needs the nc.u_2
     * constructor.
     */
    public r_2(int kind, Object array) {
        f = kind;
        h = array;
    }

    @Override
    public final boolean hasNext() {
        switch (f) {
            case 0:
                return g < ((byte[]) h).length;
            case 1:
                return g < ((int[]) h).length;
            case 2:
                return g < ((long[]) h).length;
            case 3:
                return g < ((short[]) h).length;
            case 4:
                return g < ((bb.e_2) h).c();
            case 5:
                return g < ((Object[]) h).length;
            case 6:
                return g > 0;
            default:
                return g < ((s0_2) h).g();
        }
    }

    @Override
    public final Object next() {
        switch (f) {
            case 0: {
                int index = this.g;
                byte[] array = (byte[]) this.h;
                // The cursor advances only after this check, so an exhausted iterator keeps
                // failing with the same index: a two-element array yields indices 0 and 1, then
                // throws with message "2".
                if (index >= array.length) {
                    throw new NoSuchElementException(String.valueOf(this.g));
                }
                this.g = index + 1;
                byte element = array[index];
                return new q_2(element);
            }
            case 1: {
                int index = this.g;
                int[] array = (int[]) this.h;
                if (index >= array.length) {
                    throw new NoSuchElementException(String.valueOf(this.g));
                }
                this.g = index + 1;
                int element = array[index];
                return new t_2(element);
            }
            case 2: {
                int index = this.g;
                long[] array = (long[]) this.h;
                if (index >= array.length) {
                    throw new NoSuchElementException(String.valueOf(this.g));
                }
                this.g = index + 1;
                long element = array[index];
                return new v_2(element);
            }
            case 3: {
                int index = this.g;
                short[] array = (short[]) this.h;
                if (index >= array.length) {
                    throw new NoSuchElementException(String.valueOf(this.g));
                }
                this.g = index + 1;
                short element = array[index];
                return new y_2(element);
            }
            case 4:
                // The bound comes from the source's c() at each call, through hasNext.
                if (!hasNext()) {
                    throw new NoSuchElementException();
                }
                return ((bb.e_2) this.h).get(this.g++);
            case 5:
                try {
                    // The post-increment runs before the array access fails, so the catch steps g
                    // back, leaving the cursor where it was.
                    return ((Object[]) this.h)[this.g++];
                } catch (ArrayIndexOutOfBoundsException e) {
                    this.g--;
                    throw new NoSuchElementException(e.getMessage());
                }
            case 6: {
                // Walks backwards from the end position the constructor recorded.
                nc.u_2 source = (nc.u_2) this.h;
                // position is c minus the remaining count, so with c = 3, g goes 3, 2, 1 and the
                // elements read are e[0], e[1], e[2].
                int position = source.c - this.g--;
                return source.e[position];
            }
            default:
                return ((s0_2) this.h).h(this.g++);
        }
    }

    @Override
    public final void remove() {
        switch (f) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 2:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 3:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 4:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 5:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 6:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }

    public r_2(nc.u_2 source) {
        f = 6;
        this.h = source;
        // g starts at the source's c, the number of elements to return; hasNext stays true until
        // it reaches 0.
        g = source.c;
    }
}
