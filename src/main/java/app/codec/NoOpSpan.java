/*
 * A span whose begin, event, finish and close callbacks all do nothing; the shared UNUSED instance
 * serves wherever a span object is needed without any effect.
 */
package app.codec;

public final class NoOpSpan extends SpanBase {



    public static final NoOpSpan UNUSED = new NoOpSpan("unusedTag");

    public NoOpSpan(String tag) {
        super(tag);
    }
    @Override
    public final void onBegin() {
    }

    @Override
    public final void onEvent(long ts) {
    }

    @Override
    public final void close() {
    }

    @Override
    public final void onFinish(long ts) {
    }
}
