/*
 * Pairs a result owner with its callback handler; ResultObserver stores one per key in the
 * registry's callbacks map on start.
 */
package app.scan;

import app.codec.ResultCallback;

public final class PendingCallback {
    public final ResultOwner owner;
    public final ResultCallback callbackHandler;

    public PendingCallback(ResultOwner owner, ResultCallback callbackHandler) {
        this.owner = owner;
        this.callbackHandler = callbackHandler;
    }
}
