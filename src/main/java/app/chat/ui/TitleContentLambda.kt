/*
 * Implements a two-argument function that serves as a composable body, with two constructors that
 * fill the same six slots and set kind. Kind 0 reads the slots as refresh callback, modifier,
 * panel state, alignment, indicator and content, and forwards them to PullRefresh.pullRefreshBox.
 * Any other kind composes a clickable status title. When flag or the busy state is set and the
 * status is not already answering, it builds a title that quotes up to eight words of the latest
 * user message. It then shows the status through StatusTitle with a remembered TitleClickAction.
 */
package app.chat.ui

import actions.TitleClickAction
import focus.FocusHandle
import foundation.FoundationModifiers
import lambdas.ComposableLambda
import layout.Paddings
import model.ChatMessage
import model.TitleStatus
import platform.KeyboardHandle
import platform.ModifierTags
import runtime.ComposerConstants
import runtime.ComposerHelpers
import runtime.ComposerImpl
import runtime.SnapshotMutableState
import runtime.State
import semantics.SemanticRole
import ui.Alignment
import ui.Modifier
import ui.Modifiers
import widgets.CharChecks
import widgets.StatusTitle

/**
 * Two composable bodies sharing one class; [kind] selects which one [invoke] runs.
 */
class TitleContentLambda : (Any?, Any?) -> Any? {
    /**
     * Only 0 and 1 are ever assigned, and invoke treats every value other than 0 the way it treats
     * 1.
     */
    val kind: Int
    val flag: Boolean
    /**
     * These slots are untyped so both constructors can share them. invoke casts them back
     * according to kind, which matches the constructor that filled them.
     */
    val subject: Any?
    val target: Any?
    val holder: Any?
    val option: Any?
    val source: Any?
    val slot: Any?

    constructor(
        flag: Boolean,
        subject: TitleStatus?,
        target: FocusHandle,
        holder: KeyboardHandle,
        option: SnapshotMutableState,
        source: SnapshotMutableState,
        slot: SnapshotMutableState,
    ) {
        // This constructor fills the slots in the order the title branch of invoke reads them.
        kind = 1
        this.flag = flag
        this.subject = subject
        this.target = target
        this.holder = holder
        this.option = option
        this.source = source
        this.slot = slot
    }

    override fun invoke(composerValue: Any?, flagsValue: Any?): Any? {
        when (kind) {
            0 -> {
                val onRefresh = subject as Function0<*>
                val modifier = target as Modifier
                val state = holder as ChatPanelState
                val alignment = option as Alignment
                val indicator = source as Function3<*, *, *, *>
                val content = slot as ComposableLambda
                val composer = composerValue as ComposerImpl
                // Kind 0 ignores flagsValue and derives its changed value from a fixed constant
                // through updateChangedFlags.
                val changed = ComposerHelpers.updateChangedFlags(1573249)
                PullRefresh.pullRefreshBox(flag, onRefresh, modifier, state, alignment, indicator, content, composer, changed)
                return Unit
            }
            else -> {
                var status = subject as TitleStatus?
                val focus = target as FocusHandle
                val keyboard = holder as KeyboardHandle
                val busy: State = option as SnapshotMutableState
                val messages: State = source as SnapshotMutableState
                val extra = slot as SnapshotMutableState
                val composer = composerValue as ComposerImpl
                val changed = flagsValue as Int
                // Without relevant changes, shouldExecute returns false and the title group is
                // skipped, leaving the previous title in place.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val isBusy = busy.value as Boolean
                    val history = messages.value as List<*>
                    if (flag || isBusy) {
                        // A null status also counts as not answering, so it is replaced too when
                        // flag or busy is set.
                        if (status?.state != "answering") {
                            // The title quotes the first words of the latest user message.
                            val lastUser = history.lastOrNull { (it as ChatMessage).role == "user" } as ChatMessage?
                            val text = lastUser?.content
                            val words: List<String>
                            if (lastUser != null && text != null) {
                                val collected = ArrayList<String>()
                                words = collected
                                // Splitting on CharChecks.isWhitespace means runs of spaces and
                                // leading or trailing blanks produce no empty words.
                                val builder = StringBuilder()
                                val length = text.length
                                for (index in 0 until length) {
                                    val ch = text[index]
                                    if (CharChecks.isWhitespace(ch)) {
                                        if (builder.length > 0) {
                                            collected.add(builder.toString())
                                        }
                                        builder.setLength(0)
                                    } else {
                                        builder.append(ch)
                                    }
                                }
                                if (builder.length > 0) {
                                    collected.add(builder.toString())
                                }
                            } else {
                                words = emptyList()
                            }
                            // Ten words give the first eight joined by spaces followed by an
                            // ellipsis inside the quotes. "fix the build" gives the quoted three
                            // words. A message that is missing, or that holds only whitespace,
                            // gives the generic text.
                            val title = if (words.isEmpty()) {
                                "Answering your question\u2026"
                            } else {
                                "Answering \u201c" + words.take(8).joinToString(" ") +
                                    (if (words.size > 8) "\u2026" else "") + "\u201d\u2026"
                            }
                            // Only the local status is replaced; the TitleStatus passed in is left
                            // untouched.
                            status = TitleStatus(title)
                        }
                    }
                    val inset = 56f
                    val padded = Paddings.paddingDefault(Modifiers.empty, inset, 0.0f, 2)
                    val role = SemanticRole(0)
                    val inputsChanged = composer.changedInstance(focus) or composer.changed(keyboard)
                    var onClick: Any? = composer.rememberedValue()
                    // The click action is rebuilt only when focus or keyboard changed, or when
                    // nothing is stored yet.
                    if (inputsChanged || onClick == ComposerConstants.Empty) {
                        onClick = TitleClickAction(focus, keyboard, extra, 1)
                        composer.updateRememberedValue(onClick)
                    }
                    // The modifier chain is padded first, then made clickable with the remembered
                    // action and role, then tagged "chat-agent-title".
                    StatusTitle.show(
                        status,
                        ModifierTags.tag(
                            FoundationModifiers.clickableDefault(padded, false, null, role, onClick as Function0<*>, 11),
                            "chat-agent-title",
                        ),
                        composer,
                        0,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * This constructor fills the slots in the order the kind 0 branch of invoke casts them.
     */
    constructor(
        flag: Boolean,
        subject: Function0<*>,
        target: Modifier,
        holder: ChatPanelState,
        option: Alignment,
        source: Function3<*, *, *, *>,
        slot: ComposableLambda,
        marker: Int,
    ) {
        // Setting kind to 0 routes invoke to the pullRefreshBox call.
        kind = 0
        this.flag = flag
        this.subject = subject
        this.target = target
        this.holder = holder
        this.option = option
        this.source = source
        this.slot = slot
    }
}
