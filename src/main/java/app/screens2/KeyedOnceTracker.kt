package app.screens2

import app.persist.KeySetWriter
import app.storage.KeySet
import app.ui.SuspendBlock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Remembers which keys were already marked as shown. Marking a key stores the new key set and
 * launches the follow-up work in the [outliving] scope.
 */
class KeyedOnceTracker(
    val screen: CoroutineScope,
    val outliving: CoroutineScope,
    val shownKeys: KeySet,
    val keysStore: KeySetWriter,
) {
    /** Whether [key] has already been shown. */
    fun isShown(key: String): Boolean = (shownKeys.get() as Set<*>).contains(key)

    /**
     * Marks [key] shown and launches [action] handling in [outliving]. Returns false when the key
     * was already shown.
     */
    fun markAndRun(key: String, action: suspend () -> Unit): Boolean {
        // A key that is already shown returns false and launches nothing.
        if (isShown(key)) {
            return false
        }
        @Suppress("UNCHECKED_CAST")
        val keys = (shownKeys.get() as Set<String>) + key
        // The new set is stored before the launch, so storing never waits on action.
        keysStore.set(keys)
        outliving.launch(block = SuspendBlock(action, this, key, null))
        return true
    }

    companion object {
        /** Marks the empty key shown, if not already, and launches [action] handling. */
        @JvmStatic
        fun runUnkeyed(tracker: KeyedOnceTracker, action: suspend () -> Unit) {
            // All unkeyed calls share one key, so only the first one runs. The result is dropped.
            tracker.markAndRun("", action)
        }
    }
}
