package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.codec.StyleFactory
import androidx.compose.material3.Text
import app.models.ChatCopy
import java.util.Locale

/**
 * Notice telling how many messages were withheld while offline, and why.
 */
internal class WithheldNotice(
    private val count:          Int,
    private val stringResolver: ChatCopy,
) {

    @Composable
    fun Screen() {
        // The notice on a screen of its own shows the same content.
        Content()
    }

    @Composable
    fun Content() {
        // Only a count of exactly 1 uses the singular text; 0 and any other count use the plural
        // template.
        val description = if (count == 1) {
            stringResolver.getOrEmpty("offline_withheld_one")
        } else {
            val template = stringResolver.getOrEmpty("offline_withheld_many")
            // Locale.ROOT keeps the digits ASCII, so 3 with "%d withheld" gives "3 withheld". A
            // template that rejects the count is shown unformatted instead of throwing.
            runCatching { String.format(Locale.ROOT, template, count) }.getOrDefault(template)
        }
        Text(
            text     = description,
            modifier = Modifier.testTag("offline-withheld"),
            style    = StyleFactory.createHeading(),
        )
        Text(
            text     = stringResolver.getOrEmpty("offline_withheld_why"),
            style    = StyleFactory.createSubheading(),
        )
    }
}
