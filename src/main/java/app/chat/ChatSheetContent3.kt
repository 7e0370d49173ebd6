/*
 * Renders one of three chat sheet bodies from a single class: a status header with a conversation
 * list, a report form that switches to a sent confirmation, or a what-if run button. Each public
 * constructor fixes the variant and packs its own arguments into the shared payload, firstValue
 * and secondValue slots, and Content casts them back by variant. reportSent, isLoading, hasError
 * and selected are Compose states shared with the actions built here, so changes to them recompose
 * the matching branch.
 */
package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.CoroutineScope
import app.models.AgentSummary
import app.models.Conversation
import app.repository.AdaptyRepository
import app.selection.NavEvent
import app.models.ChatCopy
import app.chatlist.ChatListAction
import app.common.ValueAction
import app.ui.ActionButton
import app.ui.ColorTextButton
import app.ui.theme.primaryTextColor
import app.ui.theme.secondaryTextColor

// Variant 0: chat list, 1: report sheet, 2: what-if run button.
internal class ChatSheetContent3 private constructor(
    val variant: Int,
    private val reportSent: MutableState<Boolean>,
    private val strings: ChatCopy,
    private val payload: Any?,
    private val scope: CoroutineScope,
    private val repository: AdaptyRepository,
    private val firstValue: Any?,
    private val secondValue: Any?,
    private val isLoading: MutableState<Boolean>,
    private val hasError: MutableState<Boolean>,
    private val selected: MutableState<String?>,
) {
    /**
     * Report sheet: payload holds onDone, and the two text slots hold firstText and secondText,
     * which Content passes to ReportFormBody in that order.
     */
    constructor(reportSent: MutableState<Boolean>, strings: ChatCopy, onDone: () -> Unit, scope: CoroutineScope, repository: AdaptyRepository, firstText: String, secondText: String, isLoading: MutableState<Boolean>, hasError: MutableState<Boolean>, selected: MutableState<String?>) :
        this(1, reportSent, strings, onDone, scope, repository, firstText, secondText, isLoading, hasError, selected)

    /**
     * List sheet: payload holds the nullable summary, firstValue the observable chat list, and
     * secondValue the NavEvent used when a row is opened.
     */
    constructor(summary: AgentSummary?, strings: ChatCopy, chats: SnapshotStateList<Conversation>, reportSent: MutableState<Boolean>, isLoading: MutableState<Boolean>, hasError: MutableState<Boolean>, scope: CoroutineScope, repository: AdaptyRepository, navEvent: NavEvent, selected: MutableState<String?>) :
        this(0, reportSent, strings, summary, scope, repository, chats, navEvent, isLoading, hasError, selected)

    /**
     * Run button: payload holds onRun, firstValue onClose and secondValue resultState, matching
     * the casts in Content's else branch.
     */
    constructor(strings: ChatCopy, scope: CoroutineScope, repository: AdaptyRepository, onRun: (Any?) -> Unit, onClose: () -> Unit, reportSent: MutableState<Boolean>, isLoading: MutableState<Boolean>, hasError: MutableState<Boolean>, selected: MutableState<String?>, resultState: MutableState<Any?>) :
        this(2, reportSent, strings, onRun, scope, repository, onClose, resultState, isLoading, hasError, selected)

    /**
     * The unchecked casts below hold only while each variant's slots were filled by its matching
     * constructor.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Content(columnScope: ColumnScope) {
        when (variant) {
            0 -> {
                val summary = payload as AgentSummary?
                val chats = firstValue as SnapshotStateList<Conversation>
                val navEvent = secondValue as NavEvent
                Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                    // remember has no keys here, so the StatusClickAction built on first
                    // composition, holding reportSent, is reused for as long as this composable
                    // stays in the composition.
                    val onStatusClick = remember { StatusClickAction(reportSent, 6) }
                    showStatusHeader(summary?.status, Modifier.padding(bottom = 8.dp), onStatusClick)
                    // Branches are tried in order: loading wins over error, error over the list,
                    // and the empty message shows only when none apply; for example, isLoading
                    // true with hasError true still shows the loading state.
                    when {
                        isLoading.value -> showLoadingState(strings.text("loading"), "chats-loading")
                        hasError.value -> Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                            Text(
                                strings.text("list_failed"),
                                Modifier.testTag("chats-failed"),
                                style = TextStyle(color = primaryTextColor(), fontSize = 15.sp, lineHeight = 21.sp),
                            )
                            // Rebuilt only when scope or repository change; it shares the chats
                            // list and the loading and error states that this branch reads.
                            val onRetry = remember(scope, repository) { ChatListAction(scope, chats, isLoading, hasError, repository, 3) }
                            ColorTextButton(strings.text("retry"), "chats-retry", primaryTextColor(), onClick = onRetry)
                        }
                        // Each row gets its own open and select callbacks, remembered per
                        // conversation, so a row keeps its actions until its conversation value
                        // changes.
                        chats.isNotEmpty() -> chats.forEach { conversation ->
                            val onOpen = remember(navEvent, conversation) { ValueAction(25, navEvent, conversation) }
                            val onSelect = remember(conversation) { ValueAction(26, conversation, selected) }
                            showConversationRow(conversation, strings, onOpen, onSelect)
                        }
                        else -> Text(
                            strings.text("list_empty"),
                            Modifier.testTag("chats-empty"),
                            style = TextStyle(color = primaryTextColor(), fontSize = 15.sp, lineHeight = 21.sp).copy(color = secondaryTextColor()),
                        )
                    }
                }
            }
            1 -> {
                val onDone = payload as () -> Unit
                // reportSent alone decides between the confirmation and the form; once it turns
                // true, the next recomposition replaces the form.
                if (reportSent.value) {
                    Column(
                        Modifier.fillMaxWidth().padding(16.dp).testTag("report_sent"),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        Text(strings.text("report_sent_title"), color = primaryTextColor(), fontSize = 22.sp, fontWeight = FontWeight.SemiBold)
                        Text(
                            strings.text("report_sent_detail"),
                            textAlign = TextAlign.Center,
                            style = TextStyle(color = primaryTextColor(), fontSize = 15.sp, lineHeight = 21.sp).copy(color = secondaryTextColor()),
                        )
                        ActionButton("Done", "report-done", modifier = Modifier.padding(top = 8.dp), onClick = onDone)
                    }
                } else {
                    // The slots are passed by position: ReportSheetTitle, ChatTextContent, the
                    // body, an empty slot, then the footer; the body gets the two report texts and
                    // reportSent itself.
                    columnScope.showReportForm(
                        63,
                        null,
                        { ReportSheetTitle(strings, onDone, 0).Content() },
                        { ChatTextContent(strings, 6).Content() },
                        { ReportFormBody(strings, scope, repository, firstValue as String, secondValue as String, isLoading, hasError, selected, reportSent).Content() },
                        null,
                        { ReportFormFooter(strings, isLoading, selected, 0).Content() },
                    )
                }
            }
            else -> {
                val onRun = payload as (Any?) -> Unit
                val onClose = firstValue as () -> Unit
                val resultState = secondValue as MutableState<Any?>
                // Rebuilt only when scope, repository, onRun or onClose change; the state objects
                // are passed by reference, so the action sees their current values.
                val onClick = remember(scope, repository, onRun, onClose) {
                    WhatIfRunAction(scope, onRun, onClose, isLoading, reportSent, hasError, selected, resultState, repository)
                }
                // The third argument is !reportSent.value, so the button's state follows
                // reportSent and changes when it turns true.
                ActionButton(strings.text("what_if_mark"), "what-if-run", !reportSent.value, onClick = onClick)
            }
        }
    }
}
