/*
 * Accumulates plain text in a StringBuilder and annotation ranges in rangeList, then freezes both
 * into an AnnotatedString. Appending an AnnotatedString copies its text and re-bases its ranges by
 * the builder's length at that moment. pushStyle opens a range that sits in both styleStack and
 * rangeList, and popStylesTo closes ranges by setting their end to the current length. Plain
 * CharSequence and char appends touch only the text.
 */
package app.text;

import app.checks.Preconditions;

import java.util.ArrayList;
import java.util.List;

public final class AnnotatedStringBuilder implements Appendable {
    public final StringBuilder text = new StringBuilder(16);
    /**
     * Holds only open ranges; each entry is the same object as one in rangeList, so closing it
     * here changes what toAnnotatedString reads.
     */
    public final ArrayList styleStack = new ArrayList();
    public final ArrayList rangeList = new ArrayList();

    public AnnotatedStringBuilder() {
        new ArrayList();
    }

    public final void appendAnnotated(AnnotatedString annotated) {
        int startOffset = text.length();
        text.append(annotated.text);
        List annotations = annotated.ranges;
        if (annotations != null) {
            int count = annotations.size();
            for (int i = 0; i < count; i++) {
                AnnotationRange annotation = (AnnotationRange) annotations.get(i);
                // Example: with "ab" already in the builder, an annotation covering 0 to 1 of
                // appended "cd" is stored as 2 to 3.
                MutableRange mutable = new MutableRange(annotation.value, annotation.start + startOffset, annotation.end + startOffset, annotation.tag);
                rangeList.add(mutable);
            }
        }
    }

    @Override
    public final Appendable append(CharSequence csq) {
        if (csq instanceof AnnotatedString) {
            appendAnnotated((AnnotatedString) csq);
            return this;
        }
        text.append(csq);
        return this;
    }

    public final void popStylesTo(int index) {
        ArrayList stack = styleStack;
        // The index must name an existing stack entry; otherwise Preconditions.fail is called.
        if (index >= stack.size()) {
            Preconditions.fail(index + " should be less than " + stack.size());
        }
        // Pops every entry at the index and above, top first, closing each at the current length:
        // with three open styles, popStylesTo(1) closes entries 2 and 1 and leaves one open.
        while (stack.size() - 1 >= index) {
            if (stack.isEmpty()) {
                Preconditions.fail("Nothing to pop.");
            }
            ((MutableRange) stack.remove(stack.size() - 1)).end = text.length();
        }
    }

    public final int pushStyle(ArrivalInfo spanStyle) {
        // The end starts at 0 and is set only when the style is popped; the returned stack index
        // is what popStylesTo expects.
        MutableRange mutable = new MutableRange(spanStyle, text.length(), 0, 12);
        styleStack.add(mutable);
        rangeList.add(mutable);
        return styleStack.size() - 1;
    }

    public final AnnotatedString toAnnotatedString() {
        String text = this.text.toString();
        List ranges = new ArrayList(rangeList.size());
        int count = rangeList.size();
        for (int i = 0; i < count; i++) {
            // Each range is converted with the final text length as its argument.
            ranges.add(((MutableRange) rangeList.get(i)).toRange(this.text.length()));
        }
        return new AnnotatedString(text, ranges);
    }

    @Override
    public final Appendable append(CharSequence csq, int start, int end) {
        boolean isAnnotated = csq instanceof AnnotatedString;
        int startOffset = start;
        int endOffset = end;
        if (isAnnotated) {
            AnnotatedString annotated = (AnnotatedString) csq;
            int startOffsetX = text.length();
            text.append(annotated.text, startOffset, endOffset);
            // Only annotations that AnnotatedStringHelper.slice returns for the start-to-end span
            // are kept, each shifted by the builder's length before this append.
            List annotations = AnnotatedStringHelper.slice(annotated, startOffset, endOffset, null);
            if (annotations != null) {
                int count = annotations.size();
                for (int i = 0; i < count; i++) {
                    AnnotationRange annotation = (AnnotationRange) annotations.get(i);
                    MutableRange mutable = new MutableRange(annotation.value, annotation.start + startOffsetX, annotation.end + startOffsetX, annotation.tag);
                    rangeList.add(mutable);
                }
            }
            return this;
        }
        text.append(csq, startOffset, endOffset);
        return this;
    }

    public AnnotatedStringBuilder(AnnotatedString annotated) {
        this();
        appendAnnotated(annotated);
    }

    @Override
    public final Appendable append(char c) {
        text.append(c);
        return this;
    }
}
