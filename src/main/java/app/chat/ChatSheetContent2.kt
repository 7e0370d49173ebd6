/*
 * Builds the what-if sheet from a header with dismiss, a body listing the entries, and a footer
 * with the submit flow. All mutable state comes from the caller, so the body and footer read and
 * write the same selection, input, expansion, loading and error holders.
 */
package app.chat

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.models.ChatCopy
import app.models.WhatIfAnswer
import app.repository.AdaptyRepository as ChatRepository
import kotlinx.coroutines.CoroutineScope

@Composable
fun ColumnScope.ChatSheetContent2(
    copy: ChatCopy,
    onDismiss: () -> Unit,
    selected: MutableState<WhatIfAnswer?>,
    scope: CoroutineScope,
    store: ChatRepository,
    onAction: (Any?) -> Unit,
    inputState: MutableState<*>,
    expandedState: MutableState<*>,
    loadingState: MutableState<*>,
    errorState: MutableState<*>,
    entries: ArrayList<*>,
) {
    val hint = copy.getOrEmpty("what_if_title")
    val header: @Composable () -> Unit = { WhatIfHeader(copy, onDismiss) }
    // Reading selected.value here makes this composable recompose when the selection changes. The
    // footer shows once an answer is picked and goes away when it is cleared, since ReportSheet is
    // handed null then.
    val footer: (@Composable () -> Unit)? = if (selected.value != null) {
        {
            WhatIfFooter(
                copy,
                scope,
                store,
                onAction,
                onDismiss,
                inputState,
                selected,
                expandedState,
                loadingState,
                errorState,
            )
        }
    } else {
        null
    }
    ReportSheet(26, hint, header, null, null, footer) {
        // The body and footer share the same loadingState, errorState and expandedState instances,
        // so a change made in one appears in the other.
        WhatIfBody(entries, copy, selected, loadingState, errorState, expandedState)
    }
}
