/*
 * Works as a two-argument function whose behaviour kind selects, defaulting to 1: kind 1 maps a
 * MutableState of AnswerType values to their names, kind 0 calls CityScreen and every other kind
 * calls RemindersStep with the Composer.
 */
package app.onboarding3

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.updateChangedFlags
import app.onboarding.AnswerType

class SelectionSaver(private val kind: Int) : (Any?, Any?) -> Any? {
    constructor() : this(1)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> { p1 as Composer; p2 as Int; CityScreen(updateChangedFlags(1), p1); Unit }
            1 -> {
                p1 as SaverScope
                val state = p2 as MutableState<Iterable<AnswerType>>
                state.value.map { it.name }
            }
            else -> { p1 as Composer; p2 as Int; RemindersStep(updateChangedFlags(1), p1); Unit }
        }
    }
}
