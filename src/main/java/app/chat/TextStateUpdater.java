/*
 * A no-argument action that puts a fixed text into the draft text state and then sends it through
 * ChatScreenKt.sendDraftMessage. The states, scope, repository and other collaborators are all
 * captured at construction and passed through unchanged each time a() runs.
 */
package app.chat;

import app.core.Unit;
import android.content.Context;
import d1.MutableState;
import app.repository.AdaptyRepository;
import app.models.ChatCopy;
import app.models.Conversation;
import zb.CoroutineScope;

public final class TextStateUpdater implements ob.a_2 {
    public final ChatCopy dataSource;
    public final Conversation flow;
    public final Context context;
    public final z1.l_2 router;
    public final String text;
    public final MutableState errorState;
    public final MutableState loadingState;
    public final MutableState pageCountState;
    public final MutableState progressState;
    public final MutableState selectionState;
    public final MutableState subtitleState;
    public final MutableState textState;
    public final MutableState titleState;
    public final v2.i2_2 prefs;
    public final AdaptyRepository repository;
    public final CoroutineScope scope;
    public final AttachmentList theme;

    /**
     * Constructor order differs from call order. mutableState is the text state, mutableState2 and
     * mutableState3 are the error and loading states, and mutableState4 through mutableState8 are
     * the page count, title, subtitle, progress and selection states.
     */
    public TextStateUpdater(String str, MutableState mutableState, AttachmentList attachmentList, Context context, CoroutineScope coroutineScope, MutableState mutableState2, MutableState mutableState3, z1.l_2 router, v2.i2_2 prefs, AdaptyRepository repository, Conversation conversation, ChatCopy chatCopy, MutableState mutableState4, MutableState mutableState5, MutableState mutableState6, MutableState mutableState7, MutableState mutableState8) {
        this.text = str;
        this.textState = mutableState;
        this.theme = attachmentList;
        this.context = context;
        this.scope = coroutineScope;
        this.errorState = mutableState2;
        this.loadingState = mutableState3;
        this.router = router;
        this.prefs = prefs;
        this.repository = repository;
        this.flow = conversation;
        this.dataSource = chatCopy;
        this.pageCountState = mutableState4;
        this.titleState = mutableState5;
        this.subtitleState = mutableState6;
        this.progressState = mutableState7;
        this.selectionState = mutableState8;
    }
    @Override
    public final Object a() {
        MutableState mutableState = this.textState;
        // The text is written before the send call, so the state handed to sendDraftMessage
        // already holds this text when that call begins.
        mutableState.setValue(this.text);
        // Running a() again with the same text sets the same value again and makes another send
        // call each time.
        ChatScreenKt.sendDraftMessage(this.theme, this.context, this.scope, mutableState, this.errorState, this.loadingState, this.router, this.prefs, this.repository, this.flow, this.dataSource, this.pageCountState, this.titleState, this.subtitleState, this.progressState, this.selectionState);
        return Unit.INSTANCE;
    }
}
