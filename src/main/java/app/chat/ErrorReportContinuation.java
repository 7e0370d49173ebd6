/*
 * Resume state for AttachmentViews.loadUris. n records the value in result, sets the sign bit of
 * resumeIndex, and calls loadUris again with four nulls and this object.
 */
package app.chat;

import java.util.List;

public final class ErrorReportContinuation extends gb.c_2 {
    public List list;
    public Throwable error;
    public Object result;
    public int resumeIndex;

    public ErrorReportContinuation(eb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.resumeIndex |= Integer.MIN_VALUE;
        return AttachmentViews.loadUris(null, null, null, null, this);
    }
}
