/*
 * A single function object whose constructor picks one of three behaviours, recorded in variant,
 * and stores its five captured arguments in untyped slots that invoke casts back. Variant 2 writes
 * two equal scale values, an alpha value and an origin value into the received object. Variant 1
 * sets both boolean refs to true and then passes the entry to the controller. Variant 0 handles a
 * tapped position: it settles focus or the keyboard, then either hands the position to the
 * selection controller or places a collapsed range at the tapped text offset. The slots mean
 * different things for each constructor, so the casts in invoke hold only for the constructor that
 * set variant.
 */
package app.scan2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref

class StateObserver : Function1<Any?, Any?> {
    /**
     * Set to 0, 1 or 2 by the constructors; invoke sends every value other than 1 and 2 to the
     * first constructor's branch.
     */
    val variant: Int
    /**
     * This slot and the three after it change meaning with the constructor; invoke casts them
     * according to variant.
     */
    val state: Any?
    val selection: Any?
    val enabled: Boolean
    val start: Any?
    val end: Any?

    constructor(
        state: AnimationState,
        selection: z1.s_2,
        enabled: Boolean,
        start: t0.y0_2,
        end: k3.q_2,
    ) {
        variant = 0
        this.state = state
        this.selection = selection
        this.enabled = enabled
        this.start = start
        this.end = end
    }

    /**
     * Variant 1 stores firstFlag in state, secondFlag in selection, controller in start and
     * pending in end.
     */
    constructor(
        firstFlag: Ref.BooleanRef,
        secondFlag: Ref.BooleanRef,
        controller: y5.e_2,
        enabled: Boolean,
        pending: bb.k_2,
    ) {
        variant = 1
        state = firstFlag
        selection = secondFlag
        start = controller
        this.enabled = enabled
        end = pending
    }

    /**
     * Variant 2 stores transition in state, origin in selection, scale in start and alpha in end.
     */
    constructor(
        enabled: Boolean,
        transition: s.k0_2,
        origin: MutableState<*>,
        scale: s.p1_2,
        alpha: s.p1_2,
    ) {
        variant = 2
        this.enabled = enabled
        state = transition
        selection = origin
        start = scale
        end = alpha
    }

    override fun invoke(value: Any?): Any? {
        when (variant) {
            2 -> {
                // Field c of the transition is read as a state holding a Boolean that chooses
                // between the fixed values below.
                val cursor = (state as s.k0_2).c
                val fc = selection as MutableState<*>
                val fs = start as State<*>
                val fe = end as State<*>
                (value as b2.o0_2).apply {
                    // When enabled, the value is 1f if the Boolean state is true and 0.8f if it is
                    // false; when not enabled, it is the scale state's number. h and i always
                    // receive the same value.
                    h(if (enabled) { if (cursor.value as Boolean) 1f else 0.8f } else (fs.value as Number).toFloat())
                    i(if (enabled) { if (cursor.value as Boolean) 1f else 0.8f } else (fs.value as Number).toFloat())
                    // When enabled, the value is 1f or 0f from the same Boolean; when not enabled,
                    // it comes from the alpha state.
                    c(if (enabled) { if (cursor.value as Boolean) 1f else 0.0f } else (fe.value as Number).toFloat())
                    q((fc.value as b2.v0).a)
                }
                Unit
            }
            1 -> {
                val firstFlag = state as Ref.BooleanRef
                val secondFlag = selection as Ref.BooleanRef
                val controller = start as y5.e_2
                val pending = end as bb.k_2
                val entry = value as v5.j_2
                // Both flags are already true by the time the controller runs.
                firstFlag.element = true
                secondFlag.element = true
                controller.n(entry, enabled, pending)
                Unit
            }
            else -> {
                val fieldState = state as AnimationState
                val focus = selection as z1.s_2
                val selectionController = start as t0.y0_2
                val mapping = end as k3.q_2
                val position = value as a2.b_2
                // Without focus, focus is requested through z1.s_2.a; with focus, the keyboard
                // receives b() if there is one.
                if (!fieldState.hasFocus()) {
                    z1.s_2.a(focus)
                } else {
                    val keyboard = fieldState.keyboard
                    if (keyboard != null) (keyboard as v2.m1_2).b()
                }
                // hasFocus is read again here instead of reusing the result above, so any change
                // made by the step above is seen.
                if (fieldState.hasFocus() && enabled) {
                    // A Selection handle sends the position to the selection controller; any other
                    // handle state moves the cursor to the tapped offset.
                    when (fieldState.handleState()) {
                        Callback.Selection -> {
                            selectionController.g(position)
                        }
                        else -> {
                            val layout = fieldState.layoutResult()
                            if (layout != null) {
                                val pos = position.a
                                val processor = fieldState.processor
                                val listener = fieldState.valueListener
                                // The layout offset is mapped through mapping.n, and the range
                                // starts and ends at it; a tap that maps to 7 gives the collapsed
                                // range 7..7.
                                val tap = mapping.n(layout.offsetForPosition(pos, true))
                                val range = f3.e0_2.b(tap, tap)
                                listener.onValueChange(
                                    k3.w_2.a(processor.a as k3.w_2, null, range, 5),
                                )
                                // The handle switches to Cursor only when the text is non-empty;
                                // with empty text it keeps its previous state.
                                if (fieldState.textDelegate.text.g.isNotEmpty()) {
                                    fieldState.handleStateHolder.value = Callback.Cursor
                                }
                            }
                        }
                    }
                }
                Unit
            }
        }
        return Unit
    }
}
