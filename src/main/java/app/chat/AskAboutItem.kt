package app.chat

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.session.primaryIcon
import app.session.secondaryIcon
import app.theme.ColorPalette
import java.util.UUID
import kotlinx.coroutines.launch

/**
 * The item screen's way into Ask: starts a conversation anchored on the obligation [id] and opens it
 * ("ask/conversation/<id>"). A failed start leaves the user where they are.
 */
@Composable
fun AskAboutItem(id: UUID, modifier: Modifier?) {
    val app = primaryIcon.current
    val navigator = secondaryIcon.current
    val scope = rememberCoroutineScope()
    Text("Ask about this",
        (modifier ?: Modifier).clickable(role = Role.Button) {
            scope.launch {
                val conversation = runCatching { app.startConversation("obligation", null, id) }.getOrNull()
                if (conversation != null) navigator.navigateTo("ask/conversation/" + conversation.id)
            }
        }.testTag("item-ask").padding(vertical = 4.dp),
        color = ColorPalette.solid(), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
}
