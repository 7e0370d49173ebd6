/*
 * A CancellationException whose stack trace depends on mode: 0 gives an empty trace, and any other
 * value gives the shared StackTraces.trace.
 */
package dalvelin;

import java.util.concurrent.CancellationException;
import tracing.StackTraces;

public final class TrimmedCancellationException extends CancellationException {

    public final int mode;

    public TrimmedCancellationException(int mode, String message) {
        super(message);
        this.mode = mode;
        // This call is needed because the call made from super runs while mode is still 0, so only
        // this second call applies a nonzero mode.
        this.fillInStackTrace();
    }

    @Override
    public final Throwable fillInStackTrace() {
        switch (this.mode) {
            case 0:
                this.setStackTrace(new StackTraceElement[0]);
                return this;
            default:
                this.setStackTrace(StackTraces.trace);
                return this;
        }
    }
}
