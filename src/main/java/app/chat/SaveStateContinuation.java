/*
 * Resume state for AttachmentViews.loadImageUri that keeps the repository and tray. n saves the
 * value, sets the sign bit of resumeIndex, and calls loadImageUri with four nulls and itself.
 */
package app.chat;

import app.repository.AdaptyRepository;

public final class SaveStateContinuation extends gb.c_2 {
    public AdaptyRepository viewModel;
    public Object result;
    public int resumeIndex;
    public AttachmentTray navigator;

    public SaveStateContinuation(eb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.resumeIndex |= Integer.MIN_VALUE;
        return AttachmentViews.loadImageUri(null, null, null, null, this);
    }
}
