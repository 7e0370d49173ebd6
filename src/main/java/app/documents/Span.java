/*
 * Integer start and end pair compared by value; nothing requires start <= end.
 */
package app.documents;

public final class Span {
    public final int start;
    public final int end;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }

    @Override
    public boolean equals(Object object0) {
        if(this != object0) {
            if(!(object0 instanceof Span)) {
                return false;
            }
            if(this.start != ((Span)object0).start) {
                return false;
            }
            return this.end == ((Span)object0).end;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31 * start + end: Span(1, 4) hashes to 35, as does Span(0, 35), so equals still has to
        // separate them.
        return Integer.hashCode(this.start) * 31 + Integer.hashCode(this.end);
    }

    @Override
    public String toString() {
        return (new StringBuilder()).append("Span(start=").append(this.start).append(", end=").append(this.end).append(')').toString();
    }
}
