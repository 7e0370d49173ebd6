/*
 * State holder for ChatScreenKt.sendMessage, carrying the repository, conversation, copy, scope,
 * tray and eight state holders between suspensions. n saves the resumed value in result, sets the
 * sign bit of resumeIndex, and re-enters sendMessage with twelve nulls and itself.
 */
package app.chat;

import app.models.ChatCopy;
import app.models.Conversation;
import app.repository.AdaptyRepository;

public final class ScreenSyncContinuation extends gb.c_2 {
    public AdaptyRepository viewModel;
    public Object result;
    public int resumeIndex;
    public Conversation sessionRepo;
    public ChatCopy strings;
    public d1.d1_2 loadingState;
    public d1.d1_2 errorState;
    public d1.d1_2 contentState;
    public d1.d1_2 selectedState;
    public zb.u_2 scope;
    public d1.d1_2 dialogState;
    public d1.d1_2 menuState;
    public d1.d1_2 visibleState;
    public AttachmentTray navigator;
    public d1.d1_2 draftState;

    public ScreenSyncContinuation(eb.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object n(Object obj) {
        this.result = obj;
        this.resumeIndex |= Integer.MIN_VALUE;
        return ChatScreenKt.sendMessage(null, null, null, null, null, null, null, null, null, null, null, null, this);
    }
}
