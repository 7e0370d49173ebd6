/*
 * Carries the state of AttachmentViews.loadFromFileName across suspension, including a path, uri,
 * width, height, context, repository and tray. n stores the resumed value, sets the sign bit of
 * resumeIndex, and re-enters loadFromFileName with four nulls and itself.
 */
package app.chat;

import android.content.Context;
import android.net.Uri;
import app.repository.AdaptyRepository;

public final class ImageUploadContinuation extends gb.c_2 {
    public AdaptyRepository viewModel;
    public Object result;
    public String path;
    public Uri uri;
    public int width;
    public int height;
    public int resumeIndex;
    public Context context;
    public AttachmentTray navigator;

    public ImageUploadContinuation(eb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.resumeIndex |= Integer.MIN_VALUE;
        return AttachmentViews.loadFromFileName(null, null, null, null, this);
    }
}
