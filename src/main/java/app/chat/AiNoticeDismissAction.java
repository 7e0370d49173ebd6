/*
 * Records that a notice was seen, clears its on-screen state, then starts report submission. a()
 * writes a true "seen" flag to the app's SharedPreferences and sets aiNoticeState to false. It
 * then hands a new ReportSubmitter, built from the other stored references, to zb.w_2.q together
 * with scope. The constructor only stores its fourteen arguments, and a() is the single entry
 * point that runs these steps in this fixed order.
 */
package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import app.models.ChatCopy;
import app.models.Conversation;
import app.repository.AdaptyRepository;

public final class AiNoticeDismissAction implements ob.a_2 {
    public final Context context;
    public final zb.u_2 scope;
    public final d1.d1_2 aiNoticeState;
    public final AttachmentTray navigator;
    public final AdaptyRepository viewModel;
    public final Conversation sessionRepo;
    public final ChatCopy strings;
    public final d1.d1_2 loadingState;
    public final d1.d1_2 errorState;
    public final d1.d1_2 contentState;
    public final d1.d1_2 selectedState;
    public final d1.d1_2 dialogState;
    public final d1.d1_2 menuState;
    public final d1.d1_2 draftState;

    public AiNoticeDismissAction(Context context, zb.u_2 coroutineScope, d1.d1_2 mutableState, AttachmentTray attachmentTray, AdaptyRepository appRepository, Conversation conversation, ChatCopy chatCopy, d1.d1_2 mutableState2, d1.d1_2 mutableState3, d1.d1_2 mutableState4, d1.d1_2 mutableState5, d1.d1_2 mutableState6, d1.d1_2 mutableState7, d1.d1_2 mutableState8) {
        this.context = context;
        this.scope = coroutineScope;
        this.aiNoticeState = mutableState;
        this.navigator = attachmentTray;
        this.viewModel = appRepository;
        this.sessionRepo = conversation;
        this.strings = chatCopy;
        this.loadingState = mutableState2;
        this.errorState = mutableState3;
        this.contentState = mutableState4;
        this.selectedState = mutableState5;
        this.dialogState = mutableState6;
        this.menuState = mutableState7;
        this.draftState = mutableState8;
    }

    @Override
    public final Object a() {
        // Mode 0 is Context.MODE_PRIVATE. edit() returns a fresh editor, and nothing is stored
        // until apply() runs.
        SharedPreferences.Editor edit = this.context.getSharedPreferences("nl.adapty.app.settings", 0).edit();
        edit.putBoolean("nl.adapty.ai-notice-seen", true);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a() does not wait on storage.
        edit.apply();
        // The state is cleared only after the preference write is queued. Any later read of the
        // preference therefore already sees true.
        this.aiNoticeState.setValue(Boolean.FALSE);
        // ReportSubmitter receives the navigator, repository, conversation, copy, seven state
        // holders and scope itself, in the order shown. Its trailing null and 0 are passed as-is,
        // and 3 is the last argument to q.
        zb.w_2.q(this.scope, null, null, new ReportSubmitter(this.navigator, this.viewModel, this.sessionRepo, this.strings, this.loadingState, this.errorState, this.contentState, this.selectedState, this.scope, this.dialogState, this.menuState, this.draftState, null, 0), 3);
        return ab.a0_2.a;
    }
}
