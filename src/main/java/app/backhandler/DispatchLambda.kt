/*
 * Holds five untyped slots and runs one of seven bodies chosen by kind, each casting the slots and
 * arg to its own types; a mismatch throws ClassCastException. Kind 0 passes a key and contract to
 * registry.c, kind 1 draws a vertical cursor line, and kind 2 copies text-input settings onto a
 * target. Kind 3 feeds a gesture change into position refs, kind 4 writes a combined description
 * into semantics, kind 5 hands a slice of entries to a handler, and the rest toggle an expanded
 * flag. Kind 0 returns an h0_2, kind 3 a Boolean, and the others unit.
 */
package app.backhandler

import app.ui.h0_2
import app.ui.y0_2
import app.core.a0_2
import android.graphics.Paint
import android.os.Bundle
import ui.modifiers.r_2
import app.backhandler.a_2
import c3.x_2
import c3.z_2
import d1.d1_2
import app.scan2.g1_2
import app.scan2.u0
import k3.q_2
import k3.w_2
import app.codec.u7_2
import kotlin.jvm.internal.Ref
import u2.g0_2
import v2.l1_2
import v2.p2_2
import w.e1_2
import w.i1
import w.j1_2
import w.n2_2
import app.compose.wrap.k1_2

/** Lambda shared by several call sites; [kind] selects which body runs. */
class DispatchLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val kind: Int
) : ob.c_2 {

    /**
     * Builds kind 4; arguments are mapped by name to the same-named fields, not by position.
     */
    constructor(third: String?, first: String?, second: String?, fourth: xc.c0_2?, fifth: String?) :
        this(first, second, third, fourth, fifth, 4)

    /**
     * Builds kind 6, which is handled by the else branch.
     */
    constructor(first: zb.u_2?, fifth: d1_2?, second: c0.a0_2?, third: tb.d_2?, fourth: y0_2?) :
        this(first, second, third, fourth, fifth, 6)

    override fun d(arg: Any?): Any? {
        val unit = a0_2.a
        when (kind) {
            0 -> {
                val holder = first as a_2
                val registry = second as b.l_2
                val key = third as String?
                val contract = fourth as u7_2
                val onResult = fifth as d1_2
                // The result of registry.c is stored in holder.a, and the returned h0_2 is built
                // around that same holder.
                holder.a = registry.c(key, contract, a0.e_2(7, onResult))
                return h0_2(1, holder)
            }
            1 -> {
                val cursorState = first as r0.h_2
                val offsetMapping = second as q_2
                val textValue = third as w_2
                val textState = fourth as u0
                val brush = fifth as r_2?
                val drawScope = arg as g0_2
                drawScope.a()
                val canvasScope = drawScope.f
                // Nothing is drawn when this alpha is exactly zero, though unit is still returned.
                val cursorAlpha = cursorState.c.g()
                if (cursorAlpha != 0.0f) {
                    val selection = textValue.b
                    // The upper 32 bits of selection give the offset passed to offsetMapping, e.g.
                    // a packed value of (5 shl 32) or 9 yields 5.
                    val offset = offsetMapping.q((selection shr 32).toInt())
                    val layoutResult = textState.d()
                    val rect = if (layoutResult != null) {
                        layoutResult.a.c(offset)
                    } else {
                        // With no layout result the rect is all zeros, so the line is clamped to x
                        // = halfWidth and has zero length.
                        a2.c_2(0.0f, 0.0f, 0.0f, 0.0f)
                    }
                    // The width is floored with a minimum of one, e.g. 2.7 becomes 2 and 0.4
                    // becomes 1.
                    var strokeWidth = Math.floor(drawScope.u(g1_2.a).toDouble()).toFloat()
                    if (strokeWidth < 1.0f) {
                        strokeWidth = 1.0f
                    }
                    val halfWidth = strokeWidth / 2
                    var lineX = rect.a + halfWidth
                    // The upper 32 bits of d() are read as a float width, and lineX is clamped to
                    // [halfWidth, width - halfWidth]; the lower bound wins if that range is empty.
                    val maxX = Float.fromBits((canvasScope.d() shr 32).toInt()) - halfWidth
                    if (lineX > maxX) {
                        lineX = maxX
                    }
                    if (lineX < halfWidth) {
                        lineX = halfWidth
                    }
                    // Snap the line to the pixel grid depending on whether the stroke width is odd or even
                    val snappedX = if (strokeWidth.toInt() % 2 == 1) {
                        // Odd widths sit on a half pixel and even ones on a whole pixel, e.g.
                        // width 1 at x 10.3 gives 10.5, and width 2 at x 10.6 gives 11.0.
                        Math.floor(lineX.toDouble()).toFloat() + 0.5f
                    } else {
                        Math.rint(lineX.toDouble()).toFloat()
                    }
                    val top = rect.b
                    // Both points put the same x in the high 32 bits and their own y bits in the
                    // low 32, so the line is vertical from top to bottom.
                    val start = (snappedX.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL)
                    val bottom = rect.d
                    val end = (snappedX.toRawBits().toLong() shl 32) or (bottom.toRawBits().toLong() and 0xffffffffL)
                    val canvas = canvasScope.f.c
                    // The paint is created once, m(1) is applied to it, and it is cached on
                    // canvasScope.i for later draws.
                    var paint = canvasScope.i
                    if (paint == null) {
                        paint = b2.c0_2.g()
                        paint.m(1)
                        canvasScope.i = paint
                    }
                    val nativePaint: Paint = paint.a
                    // A brush takes over setting alpha; otherwise alpha is written only when the
                    // native alpha divided by 255 differs from cursorAlpha. Each check below
                    // writes a property only if it differs from the wanted value.
                    if (brush != null) {
                        brush.a(cursorAlpha, canvasScope.d(), paint)
                    } else if (nativePaint.alpha / 255.0f != cursorAlpha) {
                        paint.c(cursorAlpha)
                    }
                    if (paint.d != null) {
                        paint.f(null)
                    }
                    if (paint.b != 3) {
                        paint.d(3)
                    }
                    if (nativePaint.strokeWidth != strokeWidth) {
                        paint.l(strokeWidth)
                    }
                    if (nativePaint.strokeMiter != 4.0f) {
                        nativePaint.strokeMiter = 4.0f
                    }
                    if (paint.a() != 0) {
                        paint.j(0)
                    }
                    if (paint.b() != 0) {
                        paint.k(0)
                    }
                    if (paint.e != null) {
                        paint.h(null)
                    }
                    if (!nativePaint.isFilterBitmap) {
                        paint.g(1)
                    }
                    canvas.d(start, end, paint)
                }
                return unit
            }
            2 -> {
                val value = first as w_2
                val holder = second as r0.b_2
                val options = third as k3.k_2
                val inputHandler = fourth as a1.b_2
                val onChange = fifth as ob.c_2
                val target = arg as r0.r_2
                val modifierNode = holder.a
                // The last three target fields come from holder.a and stay null when holder.a is
                // null.
                target.h = value
                target.i = options
                target.c = inputHandler
                target.d = onChange
                target.e = modifierNode?.u
                target.f = modifierNode?.v
                target.g = if (modifierNode != null) u2.k_2.h(modifierNode, l1_2.t) as p2_2 else null
                return unit
            }
            3 -> {
                val gestureNode = first as i1
                @Suppress("UNCHECKED_CAST")
                val accumulatedRef = second as Ref.ObjectRef<Any?>
                val positionRef = third as Ref.FloatRef
                val converter = fourth as n2_2
                val changedRef = fifth as Ref.BooleanRef
                val delta = arg as Float
                // If i1.g yields no change, no ref is touched and false is returned.
                val change = i1.g(gestureNode.g)
                if (change != null) {
                    // The packed position holds x in the high 32 bits and y in the low 32; each
                    // axis is passed with the change time to its own object on gestureNode.e.
                    val velocity = gestureNode.e
                    val time = change.b
                    val position = change.a
                    (velocity.g as p2.d_2).a(Float.fromBits((position shr 32).toInt()), time)
                    (velocity.h as p2.d_2).a(Float.fromBits((position and 0xffffffffL).toInt()), time)
                    val merged = (accumulatedRef.element as e1_2).a(change)
                    accumulatedRef.element = merged
                    val converted = converter.i(converter.e(merged.a))
                    positionRef.element = converted
                    // changedRef is true unless j1_2.a holds for the gap between the converted
                    // position and delta.
                    changedRef.element = !j1_2.a(converted - delta)
                }
                return change != null
            }
            4 -> {
                val prefix = third as String?
                var title = first as String?
                val fallbackTitle = second as String?
                val status = fourth as xc.c0_2?
                var suffix = fifth as String?
                val semantics = arg as z_2
                // Nulls print as "null"; e.g. prefix A, title null, fallback B, no status and
                // suffix C give "A. B. C".
                if (title == null) {
                    title = fallbackTitle
                }
                if (status != null) {
                    val statusText = status.a
                    if (statusText != null) {
                        suffix = statusText
                    }
                }
                x_2.b(semantics, "$prefix. $title. $suffix")
                return unit
            }
            5 -> {
                val restoredRef = first as Ref.BooleanRef
                @Suppress("UNCHECKED_CAST")
                val entries = second as ArrayList<Any?>
                val startRef = third as Ref.IntRef
                val handler = fourth as y5.e_2
                val args = fifth as Bundle?
                val entry = arg as v5.j_2
                // The flag is set even when entry is not in entries.
                restoredRef.element = true
                val index = entries.indexOf(entry)
                val restored: List<Any?>
                // A found entry yields the slice from the saved start through entry, and start
                // moves past it, e.g. start 1 and index 3 give elements 1..3 and a new start of 4.
                // Start must not exceed index + 1, or subList throws. A missing entry yields
                // bb.u_2.f and leaves start unchanged.
                if (index != -1) {
                    val start = startRef.element
                    val end = index + 1
                    restored = entries.subList(start, end)
                    startRef.element = end
                } else {
                    restored = bb.u_2.f
                }
                handler.a(entry.g, args, entry, restored)
                return unit
            }
            else -> {
                val scope = first as zb.u_2
                val expandedState = fifth as d1_2
                val listState = second as c0.a0_2
                val data = third as tb.d_2
                val options = fourth as y0_2
                val index = arg as Int
                // Flips the Boolean in expandedState, then calls zb.w_2.q with a k1_2 built from
                // listState, the given index, data and options.
                expandedState.value = !(expandedState.value as Boolean)
                zb.w_2.q(scope, null, null, k1_2(listState, index, data, options, null), 3)
                return unit
            }
        }
    }
}
