/*
 * Report UI for a chat item. A long press opens a menu, the menu can open a modal sheet for
 * choosing a report reason, and a suspend helper submits the report while setting progress flags.
 * Dialog and menu state lives in remembered MutableStates, and the submission helper writes its
 * results into state passed in by its caller.
 */
package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.models.ChatCopy
import app.repository.AdaptyRepository as ChatRepository
import app.theme.ColorPalette
import app.codec.IconCatalog
import app.codec.StyleFactory
import app.session.primaryIcon as LocalChatRepository

/**
 * Reason keys. reasonRow builds its text keys and test tag from one key: wrong_person gives
 * report_reason_wrong_person, report_reason_wrong_person_detail and the tag
 * report_reason_wrong_person.
 */
val reportReasons: List<String> = listOf(
    "date_wrong",
    "source_does_not_say",
    "wrong_person",
    "other",
)

@Composable
fun reasonRow(
    copy: ChatCopy,
    reason: String,
    selected: Boolean,
    onClick: () -> Unit,
) {
    // The whole row is the click target. The RadioButton role and the selected semantics let
    // accessibility services announce it as a selectable option.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(role = Role.RadioButton, onClick = onClick)
            .semantics { this.selected = selected }
            .testTag("report_reason_$reason")
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon has no content description because the row's semantics already carry the
        // selection. Being selected swaps in the filled circle and the primary tint.
        Icon(
            imageVector = IconCatalog.findIcon(if (selected) "largecircle.fill.circle" else "circle"),
            contentDescription = null,
            modifier = Modifier.size(22.dp),
            tint = if (selected) ColorPalette.primary() else ColorPalette.secondary(),
        )
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(copy.getOrEmpty("report_reason_$reason"), style = StyleFactory.createBody())
            Text(copy.getOrEmpty("report_reason_${reason}_detail"), style = StyleFactory.createFooter())
        }
    }
}

@Composable
fun reasonDialog(
    copy: ChatCopy,
    reason: String,
    selected: String?,
    onDismiss: () -> Unit,
) {
    // store is taken from LocalChatRepository.current instead of being passed in by the caller.
    val store = LocalChatRepository.current
    val scope = rememberCoroutineScope()
    // These states are remembered per dialog. The dialog is composed only while showReport is
    // true, so each reopen starts with no reason, no submission and no failure.
    val selectedReason = remember { mutableStateOf<String?>(null) }
    val submitting = remember { mutableStateOf(false) }
    val failed = remember { mutableStateOf(false) }
    val submitted = remember { mutableStateOf(false) }
    ModalSheet(onDismiss) {
        ReportReasonSheetBody(
            submitted,
            copy,
            onDismiss,
            scope,
            store,
            reason,
            selected,
            selectedReason,
            submitting,
            failed,
        )
    }
}

@Composable
fun reasonPicker(
    copy: ChatCopy,
    selected: String,
    onSelect: String? = null,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // expanded drives the dropdown and showReport drives the sheet. A menu item can open the sheet
    // without it depending on the menu staying open.
    val expanded = remember { mutableStateOf(false) }
    val showReport = remember { mutableStateOf(false) }
    // pointerInput is keyed on Unit, so the long-press detector is not restarted on recomposition.
    Box(modifier = modifier.pointerInput(Unit) { detectTapGestures(onLongPress = { expanded.value = true }) }) {
        content()
        DropdownMenu(
            expanded = expanded.value,
            onDismissRequest = { expanded.value = false },
            containerColor = ColorPalette.menuBackground(),
        ) {
            ReportMenuItems(copy, expanded, showReport)
        }
    }
    // Dismissing the sheet sets showReport to false, which removes the dialog from composition and
    // drops its remembered state.
    if (showReport.value) {
        // Positional arguments: this picker's selected becomes the dialog's reason, and onSelect
        // becomes the dialog's preselected value.
        reasonDialog(copy, selected, onSelect, onDismiss = { showReport.value = false })
    }
}

suspend fun uploadAttachment(
    attachmentPath: MutableState<String?>,
    savedAt: MutableState<Boolean>,
    closeAfterFade: MutableState<Boolean>,
    store: ChatRepository,
    authManager: String,
    error: String?,
    complete: MutableState<Boolean>,
) {
    // With no path the function returns at once and leaves every flag unchanged.
    val path = attachmentPath.value ?: return
    savedAt.value = true
    // Cleared before the call so a value left from an earlier attempt cannot close the UI while
    // this submission is running.
    closeAfterFade.value = false
    val uploadError: ByteArray? = runCatchingOrNull { store.submitReport(authManager, path, error) }
    // A non-null result sets complete, and a null result sets closeAfterFade. Only one of the two
    // is set on each call.
    if (uploadError != null) {
        complete.value = true
    } else {
        closeAfterFade.value = true
    }
    // savedAt is cleared on both branches, so it stays true only while submitReport is running.
    savedAt.value = false
}
