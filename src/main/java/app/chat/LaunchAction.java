/*
 * Click handler that starts one of two coroutines on the captured scope and returns at once,
 * without waiting for that coroutine. The constructor that takes a Conversation sets variant 0,
 * which launches a ConversationCoroutine. The constructor that takes an ArgAction and an Action
 * sets variant 1, which launches a ChatSubmitCoroutine. source and repository hold different types
 * in each variant, while viewModel and the five MutableState fields go to whichever coroutine
 * runs.
 */
package app.chat;

import app.core.Unit;
import app.models.ChatCopy;
import app.models.Conversation;
import app.repository.AdaptyRepository;
import coroutines.CoroutineScope;
import coroutines.CoroutineUtils;
import functions.Action;
import functions.ArgAction;
import runtime.MutableState;

public final class LaunchAction implements Action {
    public final int variant;
    public final CoroutineScope scope;
    public final AdaptyRepository viewModel;
    public final Object source;
    public final Object repository;
    public final MutableState loadingState;
    public final MutableState errorState;
    public final MutableState dataState;
    public final MutableState visibleState;
    public final MutableState enabledState;

    public LaunchAction(CoroutineScope scope, AdaptyRepository viewModel, Conversation conversation, ChatCopy chatCopy, MutableState loadingState, MutableState errorState, MutableState dataState, MutableState visibleState, MutableState enabledState) {
        this.variant = 0;
        this.scope = scope;
        this.viewModel = viewModel;
        this.source = conversation;
        this.repository = chatCopy;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.dataState = dataState;
        this.visibleState = visibleState;
        this.enabledState = enabledState;
    }

    @Override
    public final Object run() {
        // Variant 0 falls through the empty case 0 to the ConversationCoroutine launch below;
        // variant 1 takes the default branch.
        switch (this.variant) {
            default: {
                // Each run builds a new coroutine object, so repeated clicks launch separate
                // coroutines that share the same five states.
                ChatSubmitCoroutine submitCoroutine = new ChatSubmitCoroutine((ArgAction)this.source, (Action)this.repository, this.loadingState, this.errorState, this.dataState, this.visibleState, this.enabledState, this.viewModel, null);
                CoroutineUtils.launch(this.scope, null, null, submitCoroutine, 3);
                return Unit.INSTANCE;
            }
            case 0: 
        }
        Conversation conversation = (Conversation)this.source;
        ChatCopy strings = (ChatCopy)this.repository;
        CoroutineScope scope = this.scope;
        MutableState errorMessage = this.loadingState;
        MutableState reportAnswer = this.errorState;
        MutableState reportBody = this.dataState;
        MutableState reportError = this.visibleState;
        MutableState reportEmail = this.enabledState;
        // The scope is passed twice: once as the scope to launch in, and once as an argument of
        // ConversationCoroutine, placed between the fourth and fifth state.
        CoroutineUtils.launch(scope, null, null, new ConversationCoroutine(this.viewModel, conversation, strings, errorMessage, reportAnswer, reportBody, reportError, scope, reportEmail, null, 1), 3);
        return Unit.INSTANCE;
    }

    /**
     * Stores argAction in source and action in repository; the default branch of run casts them
     * back to ArgAction and Action.
     */
    public LaunchAction(CoroutineScope scope, ArgAction argAction, Action action, MutableState loadingState, MutableState errorState, MutableState dataState, MutableState visibleState, MutableState enabledState, AdaptyRepository viewModel) {
        this.variant = 1;
        this.scope = scope;
        this.source = argAction;
        this.repository = action;
        this.loadingState = loadingState;
        this.errorState = errorState;
        this.dataState = dataState;
        this.visibleState = visibleState;
        this.enabledState = enabledState;
        this.viewModel = viewModel;
    }
}
