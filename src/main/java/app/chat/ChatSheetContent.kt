package app.chat

import androidx.compose.runtime.Composable
import app.models.ChatCopy
import app.models.Refusal

/** Content of the chat sheet: a [SectionCard] titled with the refusal text, or an empty title without one. */
internal fun ChatSheetContent(
    refusal: Refusal?,
    onDismiss: () -> Unit,
    expanded: Boolean,
    copy: ChatCopy,
    onSend: (String) -> Unit,
): @Composable a0.g0_2.() -> Unit = {
    SectionCard(
        23,
        refusal?.text ?: "",
        { DismissButton(onDismiss) },
        null,
        null,
        { SheetActions(copy, onSend, expanded) },
        { RefusalBody(refusal) },
    )
}
