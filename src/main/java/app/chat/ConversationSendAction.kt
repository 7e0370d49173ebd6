/*
 * Packages a call to send and its sixteen captured values into a zero-argument function object.
 * Construction only stores the values; nothing runs until invoke, which forwards all of them to
 * send in constructor order. The superclass is given arity 0, the name send and a JVM signature
 * for it, so the object is a callable reference to send.
 */
package app.chat

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController
import app.models.ChatCopy
import app.models.Conversation
import app.repository.AdaptyRepository as AppState
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope

/** Reference to the local `send` function of `ConversationBody`, bound to its captured state. */
internal class ConversationSendAction(
    private val tray: AttachmentTray,
    private val context: Context,
    private val scope: CoroutineScope,
    private val inputState: MutableState<String>,
    private val attachState: MutableState<*>,
    private val sendState: MutableState<*>,
    private val focusManager: FocusManager,
    private val keyboardController: SoftwareKeyboardController?,
    private val appState: AppState,
    private val conversation: Conversation,
    private val copy: ChatCopy,
    private val selectedId: MutableState<String?>,
    private val openConversation: MutableState<Conversation?>,
    private val inputDismissed: MutableState<Boolean>,
    private val offsetY: MutableState<Pair<Float, Float>?>,
    private val bubbleShape: MutableState<Boolean>,
) : FunctionReferenceImpl(
        0,
        Intrinsics.Kotlin::class.java,
        "send",
        "ConversationBody\$send(Lnl/adapty/app/features/chat/AttachmentTray;Landroid/content/Context;Lkotlinx/coroutines/CoroutineScope;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/ui/focus/FocusManager;Landroidx/compose/ui/platform/SoftwareKeyboardController;Lnl/adapty/app/state/AppState;Lnl/adapty/kit/models/Conversation;Lnl/adapty/kit/models/ChatCopy;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;Landroidx/compose/runtime/MutableState;)V",
        0,
    ),
    () -> Unit {
    // This satisfies the () -> Unit contract, so the object can be passed wherever a plain action
    // callback is expected. Each call runs send again with the same captured references.
    override fun invoke() {
        // The MutableState arguments are passed as references, not snapshots, so send reads and
        // writes their values as they are at call time. keyboardController may be null and is
        // forwarded as is.
        send(tray, context, scope, inputState, attachState, sendState, focusManager, keyboardController, appState, conversation, copy, selectedId, openConversation, inputDismissed, offsetY, bubbleShape)
    }
}
