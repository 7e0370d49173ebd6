package app.screens2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Per-key in-flight guard: marking a key adds it to [runningKeys] and launches the work in the
 * [outliving] scope; the key is removed again when the work ends, however it ends.
 */
class KeyedOnceTracker(
    val screen: CoroutineScope,
    val outliving: CoroutineScope,
    val runningKeys: MutableState<Set<String>>,
) {
    /** Whether work for [key] is running. */
    fun isShown(key: String): Boolean = runningKeys.value.contains(key)

    /**
     * Marks [key] running and launches [action] in [outliving]. Returns false when work for the key
     * is already running.
     */
    fun markAndRun(key: String, action: suspend () -> Unit): Boolean {
        // A key that is already running returns false and launches nothing.
        if (isShown(key)) {
            return false
        }
        // The new set is stored before the launch, so storing never waits on action.
        runningKeys.value = runningKeys.value + key
        outliving.launch {
            try {
                action()
            } finally {
                // Removed in finally, so the key is free again even when the action throws or is cancelled.
                runningKeys.value = runningKeys.value - key
            }
        }
        return true
    }

    companion object {
        /** Marks the empty key running, if it is not, and launches [action]. */
        @JvmStatic
        fun runUnkeyed(tracker: KeyedOnceTracker, action: suspend () -> Unit) {
            // All unkeyed calls share one key, so only the first one runs. The result is dropped.
            tracker.markAndRun("", action)
        }
    }
}
