/*
 * Takes a boolean and, on each call, hands a new SendAttachmentCoroutine to zb.w_2.q with the
 * stored scope. The constructor stores seventeen references and never changes them, so every call
 * reuses the same state holders and collaborators. d places the unboxed boolean first and then
 * forwards the stored fields in a fixed order. scope travels twice: once as the first argument to
 * q, and once inside the coroutine's argument list.
 */
package app.chat;

import android.content.Context;
import app.models.ChatCopy;
import app.models.Conversation;
import app.repository.AdaptyRepository;

public final class ConsentLauncher implements ob.c_2 {
    public final zb.u_2 scope;
    public final DictationRecorder sessionStore;
    public final AdaptyRepository viewModel;
    public final d1.d1_2 consentState;
    public final AttachmentTray navigator;
    public final Context context;
    public final d1.d1_2 dialogState;
    public final d1.d1_2 flagState;
    public final z1.l_2 scrollState;
    public final v2.i2_2 listState;
    public final Conversation sessionRepo;
    public final ChatCopy strings;
    public final d1.d1_2 titleState;
    public final d1.d1_2 bodyState;
    public final d1.d1_2 checkedState;
    public final d1.d1_2 expandedState;
    public final d1.d1_2 errorState;

    public ConsentLauncher(zb.u_2 coroutineScope, DictationRecorder dictationRecorder, AdaptyRepository appRepository, d1.d1_2 mutableState, AttachmentTray attachmentTray, Context context, d1.d1_2 mutableState2, d1.d1_2 mutableState3, z1.l_2 scrollState, v2.i2_2 listState, Conversation conversation, ChatCopy chatCopy, d1.d1_2 mutableState4, d1.d1_2 mutableState5, d1.d1_2 mutableState6, d1.d1_2 mutableState7, d1.d1_2 mutableState8) {
        this.scope = coroutineScope;
        this.sessionStore = dictationRecorder;
        this.viewModel = appRepository;
        this.consentState = mutableState;
        this.navigator = attachmentTray;
        this.context = context;
        this.dialogState = mutableState2;
        this.flagState = mutableState3;
        this.scrollState = scrollState;
        this.listState = listState;
        this.sessionRepo = conversation;
        this.strings = chatCopy;
        this.titleState = mutableState4;
        this.bodyState = mutableState5;
        this.checkedState = mutableState6;
        this.expandedState = mutableState7;
        this.errorState = mutableState8;
    }

    @Override
    public final Object d(Object obj) {
        // The argument must be a Boolean. A null fails with a NullPointerException when unboxed,
        // and any other type fails the cast with a ClassCastException.
        boolean booleanValue = ((Boolean) obj).booleanValue();
        // Argument order matters. The boolean comes first, scope sits between context and
        // dialogState, and the list ends with null. q itself receives scope, two nulls, the
        // coroutine and 3.
        zb.w_2.q(this.scope, null, null, new SendAttachmentCoroutine(booleanValue, this.sessionStore, this.viewModel, this.consentState, this.navigator, this.context, this.scope, this.dialogState, this.flagState, this.scrollState, this.listState, this.sessionRepo, this.strings, this.titleState, this.bodyState, this.checkedState, this.expandedState, this.errorState, null), 3);
        return ab.a0_2.a;
    }
}
