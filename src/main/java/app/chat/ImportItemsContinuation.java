/*
 * Saved state for AttachmentViews.loadBitmaps, holding the item list, a UUID, the repository, the
 * tray and a CombinedPage. n stores its argument in result, sets the sign bit of resumeIndex, and
 * calls loadBitmaps with three nulls and itself.
 */
package app.chat;

import app.documents.CombinedPage;
import app.repository.AdaptyRepository;
import java.util.List;
import java.util.UUID;

public final class ImportItemsContinuation extends gb.c_2 {
    public List items;
    public AdaptyRepository viewModel;
    public Object result;
    public UUID id;
    public int resumeIndex;
    public AttachmentTray navigator;
    public CombinedPage sink;

    public ImportItemsContinuation(eb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.resumeIndex |= Integer.MIN_VALUE;
        return AttachmentViews.loadBitmaps(null, null, null, this);
    }
}
