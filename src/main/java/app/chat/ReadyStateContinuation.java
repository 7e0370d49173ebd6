/*
 * Holds the locals of ChatScreenKt.appendTranscription between suspensions. These include the
 * repository, context, conversation, copy, tray, scope, scroll and list state, the enabled flag
 * and the state holders. n stores the resumed value in result, sets the sign bit of resumeIndex,
 * and re-enters appendTranscription with seventeen nulls, false and itself.
 */
package app.chat;

import android.content.Context;
import app.models.ChatCopy;
import app.models.Conversation;
import app.repository.AdaptyRepository;

public final class ReadyStateContinuation extends gb.c_2 {
    public AdaptyRepository viewModel;
    public Object result;
    public int resumeIndex;
    public Context context;
    public Conversation sessionRepo;
    public ChatCopy strings;
    public d1.d1_2 loadingState;
    public d1.d1_2 errorState;
    public d1.d1_2 resultState;
    public AttachmentTray navigator;
    public boolean enabled;
    public d1.d1_2 dialogState;
    public d1.d1_2 flagState;
    public z1.l_2 scrollState;
    public v2.i2_2 listState;
    public zb.u_2 scope;
    public d1.d1_2 titleState;
    public d1.d1_2 bodyState;
    public d1.d1_2 checkedState;

    public ReadyStateContinuation(eb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.resumeIndex |= Integer.MIN_VALUE;
        return ChatScreenKt.appendTranscription(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, this);
    }
}
