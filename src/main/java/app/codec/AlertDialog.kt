/*
 * Shows a modal bottom sheet coloured and shaped from ColorPalette, with an optional numeric badge
 * above the caller's content. Closing the sheet is reported through onDismiss.
 */
package app.codec

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import app.theme.ColorPalette

/// Bottom sheet in the app's shape and colours. [dismissOnClick] is passed
/// on as the sheet state's skipPartiallyExpanded flag.
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShowDismissDialog(
    onDismiss: () -> Unit,
    badge: Int? = null,
    dismissOnClick: Boolean = true,
    content: @Composable () -> Unit,
) {
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = dismissOnClick),
        shape = ColorPalette.sheetShape,
        containerColor = ColorPalette.surface(),
        contentColor = ColorPalette.muted(),
    ) {
        // A null badge shows nothing. Any Int, including zero, is shown as its plain decimal text
        // above the content.
        if (badge != null) {
            Text("$badge")
        }
        content()
    }
}
