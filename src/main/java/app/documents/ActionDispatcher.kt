/*
 * Acts as a one-argument function whose behaviour is chosen by the integer kind, with the function
 * reference's receiver as the target. Each branch of invoke casts both the receiver and the
 * argument to the types that branch expects, so kind and receiver must be paired when the object
 * is built. The secondary constructor fixes that pairing for one case: it binds a TabNavigator to
 * kind 6, which pushes a route. Other branches handle key input, a lookup with a default, a
 * collapse step that walks a cache, and forwarding of a Throwable.
 */
package app.documents

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.KeyCharacterMap
import android.view.KeyEvent
import app.session.TabNavigator
import app.startup.ReferenceData
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref

class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags),
    (Any?) -> Any? {
    /**
     * Binds a navigator as receiver with arity 1 and kind 6, so invoking with a String calls push
     * on that navigator.
     */
    constructor(navigator: TabNavigator) :
        this(1, navigator, TabNavigator::class.java, "push", "push(Ljava/lang/String;)V", 0, 6)

    /**
     * The cast of receiver and argument in each branch throws ClassCastException if the kind was
     * paired with the wrong receiver or argument type.
     */
    override fun invoke(argument: Any?): Any? =
        when (kind) {
            // Kind 0 (stitching page bitmaps) moved to ImageStitcher.VERTICAL.
            1 -> {
                // Only a key-down of a printable character can become typed text; every other
                // event falls through to the checks in the when below.
                val event = (argument as m2.b_2).a
                val handler = receiver as i0.i1
                val state = handler.f
                val allowEnter = handler.d
                val typed: k3.a_2? =
                    if (event.action == KeyEvent.ACTION_DOWN && !Character.isISOControl(event.unicodeChar)) {
                        val combiner = handler.i
                        val unicodeChar = event.unicodeChar
                        // A dead key is remembered and combined with the next typed character
                        val codePoint: Int? =
                            if ((unicodeChar and KeyCharacterMap.COMBINING_ACCENT) != 0) {
                                // A combining accent is stored with its flag bit masked off and
                                // yields no text, so the dead key alone never produces a
                                // character.
                                combiner.a = unicodeChar and KeyCharacterMap.COMBINING_ACCENT_MASK
                                null
                            } else {
                                val deadChar = combiner.a
                                if (deadChar != null) {
                                    // The stored accent is used once and cleared, so only the next
                                    // character is combined with it.
                                    combiner.a = null
                                    // getDeadChar returns 0 when the pair has no combined form,
                                    // and the plain character is then used; for example a dead
                                    // acute followed by e yields é.
                                    val combinedChar = KeyCharacterMap.getDeadChar(deadChar, unicodeChar)
                                    if (combinedChar != 0) combinedChar else unicodeChar
                                } else {
                                    unicodeChar
                                }
                            }
                        codePoint?.let { k3.a_2(1, StringBuilder().appendCodePoint(it).toString()) }
                    } else {
                        null
                    }
                when {
                    // Typed text is consumed only when handler.d is true; it is then passed on as
                    // a one-item list and state.a is cleared.
                    typed != null ->
                        if (allowEnter) {
                            handler.a(listOf(typed))
                            state.a = null
                            true
                        } else {
                            false
                        }

                    m2.d_2.c(event) == 2 -> {
                        val action = handler.j.a(event)
                        // The event is declined when no action matches, or when the action's f
                        // flag is set while handler.d is false.
                        if (action == null || (action.f && !allowEnter)) {
                            false
                        } else {
                            // Starts as true and is handed to the click action, which may change
                            // it; its final value is the branch's result.
                            val typedButton = Ref.BooleanRef().apply { element = true }
                            val clickAction = a1.b_2(action, handler, typedButton, 8)
                            val value = handler.c
                            val selection = t0.p0_2(value, handler.g, handler.a.d(), state)
                            clickAction.invoke(selection)
                            // handler.k is called only when the selection's f or g differs from
                            // the current value's b or a, so unchanged input raises no update.
                            if (
                                !f3.m0_2.b(selection.f, value.b) ||
                                selection.g != value.a
                            ) {
                                handler.k.invoke(k3.w_2.a(value, selection.g, selection.f, 4))
                            }
                            handler.h?.e = true
                            typedButton.element
                        }
                    }

                    else -> false
                }
            }

            2 -> {
                val event = (argument as a2.b_2).a
                val event2 = receiver as o0.h_2
                (u2.k_2.h(event2, p0.f_2.a) as p0.e_2?)?.let { state ->
                    val ctx = o0.g_2(event2, event)
                    zb.w_2.q(
                        event2.C0(),
                        null,
                        null,
                        i0.m1_2(event2, event, state, ctx, null),
                        3,
                    )
                }
                Unit
            }

            3 -> {
                val item = argument as (Any?) -> Any?
                (receiver as k0.a_2).b.a(item)
                Unit
            }
            4 -> {
                // A true argument calls Z0; a false one makes the calls for the cached entries and
                // L when v is set, then always runs cache.a(), clears L and calls a1.
                val expanded = argument as Boolean
                val state = receiver as u.g_2
                val cache = state.J
                if (expanded) {
                    state.Z0()
                } else {
                    if (state.v != null) {
                        // Visits every occupied slot of the map's metadata groups
                        val values = cache.c
                        val metadata = cache.a
                        // lastGroup is negative when metadata has fewer than two entries, and then
                        // the walk is skipped.
                        val lastGroup = metadata.size - 2
                        if (lastGroup >= 0) {
                            var group = 0
                            while (true) {
                                var slots = metadata[group]
                                // The mask test lets a group through only if at least one of its
                                // bytes is occupied; a byte below 128 marks a slot that holds a
                                // value.
                                if (((slots.inv() shl 7) and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                    // Gives 8 slots for each group before the last and 7 for the
                                    // last; with lastGroup 2, group 0 gives 8 and group 2 gives 7.
                                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                                    for (slot in 0 until count) {
                                        if ((slots and 0xffL) < 128L) {
                                            val config = values[(group shl 3) + slot] as y.n_2
                                            zb.w_2.q(
                                                state.C0(),
                                                null,
                                                null,
                                                u.e_2(state, config, null, 0),
                                                3,
                                            )
                                        }
                                        // Shifts the next slot's byte into the low eight bits
                                        // tested above.
                                        slots = slots shr 8
                                    }
                                    // A count below 8 only happens on the last group, so the walk
                                    // stops there.
                                    if (count != 8) {
                                        break
                                    }
                                }
                                if (group == lastGroup) {
                                    break
                                }
                                group++
                            }
                        }
                        // L is handled after the cached entries, with flag 1 in place of 0.
                        state.L?.let { config ->
                            zb.w_2.q(
                                state.C0(),
                                null,
                                null,
                                u.e_2(state, config, null, 1),
                                3,
                            )
                        }
                    }
                    cache.a()
                    state.L = null
                    state.a1()
                }
                Unit
            }
            // Falls back to "Government" when the key is absent or maps to null.
            5 -> (receiver as ReferenceData).gemeenten.value[argument as String] ?: "Government"
            6 -> {
                val route = argument as String
                (receiver as TabNavigator).push(route)
                Unit
            }

            else -> {
                // Any kind not listed, including 0, lands here and expects a Throwable argument.
                val error = argument as Throwable
                (receiver as zb.a1_2).l(error)
                Unit
            }
        }
}
