/*
 * Decides whether starting a chat goes straight to the chat or first raises the AI notice, and
 * also records acceptance of that notice. The two constructors take the same values in different
 * orders and differ only in the kind they fix, which invoke then branches on. Kind 0 reads the
 * seen flag from shared preferences and either launches StartChatJob or sets showNotice. Kind 1
 * stores the flag before launching its own StartChatJob, so any later kind-0 call reading the same
 * preferences skips the notice.
 */
package app.chat

import android.content.Context
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.session.TabNavigator
import viewmodels.AssistantViewModel

/** Starts a chat once the AI notice was seen; kind 0 checks the flag, kind 1 records it. */
class AiNoticeCheck : () -> Any? {
    /**
     * Fixed by whichever constructor ran; nothing else in this class changes it.
     */
    val kind: Int
    val context: Context
    val scope: CoroutineScope
    val navigator: TabNavigator
    val noticeSeen: d1.d1_2
    val loading: d1.d1_2
    val viewModel: AssistantViewModel
    val conversationId: UUID?
    val showNotice: d1.d1_2

    constructor(
        context: Context,
        scope: CoroutineScope,
        navigator: TabNavigator,
        noticeSeen: d1.d1_2,
        loading: d1.d1_2,
        viewModel: AssistantViewModel,
        conversationId: UUID?,
        showNotice: d1.d1_2
    ) {
        this.kind = 0
        this.context = context
        this.scope = scope
        this.navigator = navigator
        this.noticeSeen = noticeSeen
        this.loading = loading
        this.viewModel = viewModel
        this.conversationId = conversationId
        this.showNotice = showNotice
    }

    /**
     * Same value types as the first constructor in a different order, which keeps the two
     * overloads distinct while this one fixes kind to 1.
     */
    constructor(
        context: Context,
        scope: CoroutineScope,
        noticeSeen: d1.d1_2,
        navigator: TabNavigator,
        loading: d1.d1_2,
        showNotice: d1.d1_2,
        viewModel: AssistantViewModel,
        conversationId: UUID?
    ) {
        this.kind = 1
        this.context = context
        this.scope = scope
        this.noticeSeen = noticeSeen
        this.navigator = navigator
        this.loading = loading
        this.showNotice = showNotice
        this.viewModel = viewModel
        this.conversationId = conversationId
    }

    override fun invoke(): Any? {
        if (this.kind == 0) {
            val prefs = this.context.getSharedPreferences("nl.adapty.app.settings", 0)
            if (prefs.getBoolean("nl.adapty.ai-notice-seen", false)) {
                // This path passes noticeSeen and loading with variant 0, while the kind-1 path
                // passes loading and showNotice with variant 1.
                this.scope.launch(
                    block = StartChatJob(
                        this.navigator,
                        this.noticeSeen,
                        this.loading,
                        this.viewModel,
                        this.conversationId,
                        null,
                        0
                    )
                )
            } else {
                // With the flag unset no job is launched, and raising showNotice is the only
                // effect.
                this.showNotice.value = true
            }
        } else {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a kind-0 read that follows already sees the flag.
            this.context.getSharedPreferences("nl.adapty.app.settings", 0).edit()
                .putBoolean("nl.adapty.ai-notice-seen", true).apply()
            this.noticeSeen.value = false
            this.scope.launch(
                block = StartChatJob(
                    this.navigator,
                    this.loading,
                    this.showNotice,
                    this.viewModel,
                    this.conversationId,
                    null,
                    1
                )
            )
        }
        return Unit
    }
}
