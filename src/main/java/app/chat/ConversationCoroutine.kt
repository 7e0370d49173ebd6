/*
 * Defers a letter send. The five values captured at construction are passed unchanged to
 * sendLetter each time the instance is invoked.
 */
package app.chat

import androidx.compose.runtime.MutableState
import app.models.LetterDocument
import app.session.TabNavigator
import app.repository.AdaptyRepository as AppState
import kotlinx.coroutines.CoroutineScope

/** Coroutine body that hands its captured letter state to [sendLetter]. */
internal class SendLetterCoroutine(
    private val navigator: TabNavigator,
    private val inputState: MutableState<String>,
    private val attachState: MutableState<*>,
    private val appState: AppState,
    private val letter: LetterDocument,
) {
    suspend operator fun invoke(effectScope: CoroutineScope) {
        // This suspends until sendLetter returns, and any exception sendLetter throws propagates
        // to the caller.
        sendLetter(navigator, inputState, attachState, appState, letter)
    }
}
