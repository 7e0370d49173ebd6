package app.chat

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import kotlinx.coroutines.delay

/** A countdown of [seconds] while [active] stays false (RecorderCoroutine kind 2, moved here from the R8-merged class). */
class SecondsCountdown(private val seconds: MutableIntState, private val active: State<Boolean>) {
    suspend fun run() {
        // Stops at zero or once the flag turns true. The first decrement only happens after a full
        // second.
        while (seconds.intValue > 0 && active.value.not()) {
            delay(1_000)
            seconds.intValue = seconds.intValue - 1
        }
    }
}
