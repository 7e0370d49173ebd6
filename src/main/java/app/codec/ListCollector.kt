/*
 * Passes this list and a block list to the runner, then runs the blocks in order.
 */
package app.codec

import androidx.lifecycle.k0_2
import app.datastore.DataStoreRunner

suspend fun List<*>.collectToList(collector: DataStoreRunner) {
    val list = mutableListOf<suspend () -> Unit>()
    collector.runBlock(k0_2(this, list, null))
    // Every block still runs after a failure; later failures are suppressed onto the first, which
    // is rethrown after all have run.
    var thrown: Throwable? = null
    for (f in list) {
        try {
            f()
        } catch (thr: Throwable) {
            if (thrown == null) {
                thrown = thr
            } else {
                thrown.addSuppressed(thr)
            }
        }
    }
    if (thrown != null) {
        throw thrown
    }
}
