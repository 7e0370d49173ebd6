package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.models.ChatCopy
import app.session.TabNavigator

/**
 * Content for a [ChatCopy] whose back action goes to [navigator]:
 * variant 0 shows [CopyLetterBar], any other variant [ChatRegular].
 */
internal fun BackActionHandler(navigator: TabNavigator, variant: Int): @Composable (ChatCopy) -> Unit = { copy ->
    when (variant) {
        0 -> {
            // Keying on navigator keeps one back reference across recompositions, and a different
            // navigator yields a fresh one.
            val back = remember(navigator) { navigator::back }
            CopyLetterBar(copy, back)
        }
        else -> {
            val back = remember(navigator) { navigator::back }
            ChatRegular(copy, back)
        }
    }
}
