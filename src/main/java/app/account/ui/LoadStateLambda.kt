/*
 * Runs one of two suspend tasks on a shared state, chosen by caseIndex: case 0 loads consent once
 * and marks the state true, and any other case picks one export job and publishes it into the
 * state.
 */
package app.account.ui

import app.models.ExportJob
import app.repository.AdaptyRepository
import androidx.compose.runtime.MutableState as d1_2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope as u_2

class LoadStateLambda(
    val source: AdaptyRepository,
    val state: d1_2<Any?>,
    val caseIndex: Int
) : suspend (u_2) -> Any? {

    override suspend fun `invoke`(scope: u_2): Any? {
        when (caseIndex) {
            0 -> {
                // Returning early when the state already holds true keeps loadConsent from running
                // a second time.
                if (state.value as Boolean) return Unit
                source.loadConsent()
                state.value = java.lang.Boolean.TRUE
                return Unit
            }
            else -> {
                val loaded = try {
                    source.exports() as List<*>?
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the coroutine still stops; any other failure
                    // becomes null and leaves the state untouched.
                    throw e
                } catch (e: Exception) {
                    null
                }
                if (loaded != null) {
                    // First export that is ready and has not been fetched yet
                    val live = loaded.iterator()
                    var hit: Any? = null
                    while (live.hasNext()) {
                        val item = live.next()
                        val j = item as ExportJob
                        if (j.status == "ready" &&
                            (j.fetchedAt) == null
                        ) {
                            hit = item
                            break
                        }
                    }
                    // The state gets the first ready, unfetched job, or null when none qualifies;
                    // for example, [ready but fetched, pending, ready and unfetched] yields the
                    // third.
                    state.value = hit as ExportJob?
                }
                return Unit
            }
        }
    }
}
