/*
 * A one-argument function that writes its argument into a shared state holder, with kind fixing
 * the cast type. Two kinds read the state instead of overwriting it. Kind 2 passes scanned page
 * URIs from an activity result to a callback held in the state. Kind 6 copies the state's text
 * into a semantics value.
 */
package app.letter

import android.app.Activity
import app.models.DomainItem
import app.models.KnownFact
import java.util.UUID

class StateSetter(val state: d1.d1_2<Any?>, val kind: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> { state.value = o as LetterScreenState; Unit }
        1 -> { state.value = o as UUID; Unit }
        2 -> {
            val result = o as f.a_2
            // Any result code other than RESULT_OK does nothing. A missing intent or extra gives
            // an empty page list, and then the callback is not called.
            if (result.f == Activity.RESULT_OK) {
                val scan = result.g?.getParcelableExtra<sa.c_2>("extra_scanning_result")
                val pages = scan?.f ?: emptyList<sa.d_2>()
                // Image URIs of the scanned pages.
                val uris = pages.map { it.f }
                if (uris.isNotEmpty()) {
                    @Suppress("UNCHECKED_CAST")
                    (state.value as (Any?) -> Any?).invoke(uris)
                }
            }
            Unit
        }
        3 -> { state.value = o as KnownFact; Unit }
        4 -> { state.value = o as String; Unit }
        5 -> { state.value = o as Boolean; Unit }
        6 -> {
            val mutableSemantics = o as c3.z_2
            // The state must hold a String here. Empty or whitespace-only text leaves the
            // semantics unchanged.
            if (!(state.value as CharSequence).isBlank()) {
                val err = state.value as String
                mutableSemantics.c(c3.v_2.M, err)
            }
            Unit
        }
        // The nullable cast lets a null argument clear the state.
        7 -> { state.value = o as s2.u_2?; Unit }
        8 -> { state.value = o as DomainItem; Unit }
        9 -> { state.value = o as DomainItem; Unit }
        10 -> { state.value = o as Long; Unit }
        11 -> { state.value = o as String; Unit }
        12 -> { state.value = o as String; Unit }
        else -> { state.value = o as Long; Unit }
    }
}
