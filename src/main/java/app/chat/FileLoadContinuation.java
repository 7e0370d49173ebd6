/*
 * Saves the locals of RecorderState.transcribe (file, loader, count and ratio) while it is
 * suspended. On resume it records the result, sets the top bit of resultFlags, and calls
 * transcribe again on the owning RecorderState with this continuation.
 */
package app.chat;

import gb.ContinuationImpl;
import java.io.File;

public final class FileLoadContinuation extends ContinuationImpl {
    public Object result;
    public int resultFlags;
    public double ratio;
    public int count;
    public File file;
    public TranscriptionRequest loader;
    public final RecorderState owner;

    public FileLoadContinuation(RecorderState context, ContinuationImpl completion) {
        super(completion);
        this.owner = context;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.resultFlags |= Integer.MIN_VALUE;
        return this.owner.transcribe(null, this);
    }
}
