/*
 * Runs a job built from untyped constructor arguments that are cast according to variant. Variant
 * 0 forwards them to fetchItems with a string key. Any other variant runs an optional suspending
 * loader on a Date and publishes the result only while the tracker's screen is still active.
 */
package app.agent.ui

import androidx.compose.runtime.MutableState
import app.repository.AdaptyRepository
import kotlinx.coroutines.isActive

class ValueFetchJob(
    private val variant: Int,
    private val keyOrLoader: Any?,
    private val repositoryOrArgument: Any?,
    private val resultState: MutableState<Any?>,
    private val flagState: MutableState<Any?>,
    private val stateOrTracker: Any?,
    private val stateOrCallback: Any?,
) {
        suspend fun run() {
            when (variant) {
                0 -> fetchItems(repositoryOrArgument as AdaptyRepository, resultState, flagState, stateOrTracker as MutableState<Any?>, stateOrCallback as MutableState<Any?>, keyOrLoader as String?)
                else -> {
                    @Suppress("UNCHECKED_CAST")
                    val loader = keyOrLoader as (suspend (app.kit.model.Date) -> String?)?
                    val value = loader?.invoke(repositoryOrArgument as app.kit.model.Date)
                    val tracker = stateOrTracker as app.screens2.KeyedOnceTracker
                    val onMissing = stateOrCallback as () -> Unit
                    // If the screen is no longer active, nothing is written and onMissing is not
                    // called.
                    if (tracker.screen.isActive) {
                        resultState.value = value
                        // A null result is stored first, then flagState is set to false and
                        // onMissing runs.
                        if (value == null) {
                            flagState.value = false
                            onMissing()
                        }
                    }
                }
            }
         }
}
