package app.documents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import app.agent.ui.UuidLookupJob
import app.models.LetterDocument
import app.session.primaryIcon
import app.theme.ColorPalette
import java.util.UUID

/**
 * A document opened from the agent sheet: its name and its picture (loaded by UuidLookupJob once the
 * document is known). [onClose] ends the dialog.
 */
@Composable
fun documentDialog(documentId: UUID, onClose: () -> Unit) {
    val repository = primaryIcon.current
    val document = remember(documentId) { mutableStateOf<LetterDocument?>(null) }
    val image = remember(documentId) { mutableStateOf<Any?>(null) }
    LaunchedEffect(documentId) {
        val loaded = runCatching { repository.document(documentId) }.getOrNull() ?: return@LaunchedEffect
        document.value = loaded
        @Suppress("UNCHECKED_CAST")
        UuidLookupJob(0, repository, loaded, image as MutableState<Any?>).run()
    }
    Dialog(onDismissRequest = onClose) {
        Column(
            Modifier.fillMaxWidth().background(ColorPalette.surface(), RoundedCornerShape(16.dp)).padding(16.dp)
                .testTag("document-dialog"),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            val shown = document.value
            Text(
                shown?.let { it.letterTypeName ?: it.sender ?: if (it.kind == "media") "Picture" else "Letter" } ?: "Loading…",
                color = ColorPalette.text(),
                fontSize = 17.sp,
            )
            (image.value as ImageBitmap?)?.let { Image(it, null, Modifier.fillMaxWidth().testTag("document-image")) }
            TextButton(onClose, Modifier.testTag("document-close")) { Text("Close", color = ColorPalette.accent()) }
        }
    }
}
