/*
 * Resume holder for ReportReasonUi.uploadAttachment with three state fields. n stores the value,
 * sets the sign bit of resumeIndex, and calls uploadAttachment with seven nulls and itself.
 */
package app.chat;

public final class SectionLoadContinuation extends gb.c_2 {
    public Object result;
    public int resumeIndex;
    public d1.d1_2 firstState;
    public d1.d1_2 secondState;
    public d1.d1_2 thirdState;

    public SectionLoadContinuation(eb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.resumeIndex |= Integer.MIN_VALUE;
        return ReportReasonUi.uploadAttachment(null, null, null, null, null, null, null, this);
    }
}
