package dalvelin;

import flow.Collector;
import java.util.concurrent.CancellationException;

/**
 * Thrown to stop collecting a flow once no more elements are needed.
 */
public final class AbortFlowException extends CancellationException {
    /**
     * Records which collector aborted; transient, so it is left out if the exception is
     * serialized.
     */
    public final transient Object owner;

    public AbortFlowException(Collector owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public final Throwable fillInStackTrace() {
        // No stack trace is captured for this marker exception
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
