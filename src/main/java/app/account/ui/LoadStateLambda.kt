package app.account.ui

import app.core.a0_2
import app.models.ExportJob
import app.repository.AdaptyRepository
import d1.d1_2
import java.util.concurrent.CancellationException
import zb.u_2

/**
 * caseIndex 0 loads consent once; any other value looks for a ready export.
 */
class LoadStateLambda(
    val source: AdaptyRepository,
    val state: d1_2<Any?>,
    val caseIndex: Int
) : suspend (u_2) -> Any? {

    override suspend fun `invoke`(scope: u_2): Any? {
        when (caseIndex) {
            0 -> {
                // Once the flag is true, later runs do nothing.
                if (state.getValue() as Boolean) return a0_2.a
                source.loadConsent()
                // The flag is set only after loadConsent returns, so a throw leaves it false.
                state.setValue(java.lang.Boolean.TRUE)
                return a0_2.a
            }
            else -> {
                val loaded = try {
                    source.exports() as List<*>?
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    // On any other failure the state is left untouched.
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
                    // Becomes null when no job matches.
                    state.setValue(hit as ExportJob?)
                }
                return a0_2.a
            }
        }
    }
}
