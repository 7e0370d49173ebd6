/*
 * Repeatedly advances and finishes a GroupBuffer, calling onMarked when the new current position
 * is marked. It stops once current drops below targetRemaining while targetRemaining is under
 * limit, or when target and current are both zero.
 */
package app.codec;

import app.groups.GroupBuffer;
import app.handlers.GroupHandler;

public abstract class LoopUtils {

    public static final void drainUntil(GroupBuffer buf, GroupHandler handler, int targetRemaining) {
        while (true) {
            int rem1 = buf.current;
            if (targetRemaining <= rem1 || targetRemaining >= buf.limit) {
                if (targetRemaining == 0 && rem1 == 0) {
                    return;
                }
                buf.advance();
                if (buf.isMarked(buf.current)) {
                    handler.onMarked();
                }
                buf.finish();
            } else {
                return;
            }
        }
    }
}
