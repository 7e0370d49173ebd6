/*
 * Turns one callback type into many small actions: the integer tag chosen at construction selects
 * a branch in d, and the captured value and the call argument are cast to whatever types that
 * branch needs. Branches are independent and share no state inside this class; any shared state
 * lives in the captured objects, such as preferences, store holders or cached bitmaps. Some
 * branches run side effects and return Unit, others return a Boolean, a Float or an object to the
 * caller. The largest branch draws a border by choosing among three painter shapes and caching
 * paths and bitmaps on the captured border object between calls.
 */
package app.dispatch

import app.ui.h0_2
import android.content.SharedPreferences
import android.graphics.Bitmap
import app.account.AccountDeleteViewModel
import app.chat.DictationRecorder
import app.chat.RecognitionState
import app.letter.Effect
import app.letter.ReadingStore
import app.letter.UploadSession
import app.models.Step
import app.models.TranscriptionRequest
import app.repository.AdaptyRepository
import app.tracking.Tracker
import ui.modifiers.e0_2
import ui.modifiers.i0_2
import ui.modifiers.j0_2
import ui.modifiers.k0_2
import ui.modifiers.n_2
import ui.modifiers.o0_2
import bb.m_2
import c3.z_2
import d1.c0_2
import d1.k1_2
import d1.o1_2
import java.util.UUID
import kotlin.jvm.internal.w_2
import app.agent.cb_2
import app.agent.uc_2
import app.dispatch.a_2
import app.dispatch.d_2
import o2.v_2
import r0.s_2
import app.dispatch2.u1_2
import app.dispatch2.y1_2
import s1.r_2
import app.onboarding2.x_2
import app.onboarding2.y0_2
import u.p_2
import u.v1_2
import u2.c2_2
import v2.l0_2
import v5.f0_2
import w.n2_2
import app.compose.wrap.b0_2
import app.compose.wrap.o3

/**
 * Single callback that runs one of several small actions, picked by [tag],
 * with [captured] as the value that action works on.
 */
class SwitchLambda(@JvmField val tag: Int, @JvmField val captured: Any?) : ob.c_2 {

    /**
     * Accepts a third argument and discards it, so callers that pass three values build the same
     * object as the two-argument form.
     */
    constructor(tag: Int, captured: Any?, ignored: Any?) : this(tag, captured)

    /**
     * Picks the branch by tag; a captured or arg value of the wrong type for that tag fails with a
     * ClassCastException at the cast, and any tag without its own branch, including negative ones,
     * falls to the final else.
     */
    override fun d(arg: Any?): Any? =
        when (tag) {
            // Calls the captured node's v with the argument and the result of u2.k_2.h for that
            // node, then reports Unit.
            0 -> {
                val node = captured as d_2
                node.v.invoke(arg as k0.a_2, u2.k_2.h(node, l0_2.b))
                Unit
            }

            // Hands the captured builder to the callback passed in as arg, the reverse of the
            // usual direction.
            1 -> {
                val builder = captured as k0.a_2
                (arg as ob.c_2).d(builder)
                Unit
            }

            // Runs the captured SwitchLambda on the key's t field and returns true; a key of any
            // other type than a_2 throws instead of being skipped.
            2 -> {
                val visitor = captured as SwitchLambda
                val key = arg as c2_2
                if (key !is a_2) {
                    throw IllegalStateException(
                        "TextContextMenuDataNode.TraverseKey key must only be attached to instances of TextContextMenuDataNode."
                    )
                }
                visitor.d(key.t)
                true
            }

            // The argument is only type-checked; the returned value is built from the captured
            // host alone, with tag 7.
            3 -> {
                val popupHost = captured as p0.c_2
                arg as c0_2
                h0_2(7, popupHost)
            }

            // Reads a string key through m_2.D from the receiver's own a field and passes it to M
            // together with the node.
            4 -> {
                val receiver = captured as pc.i
                val jsonNode = arg as oc.l_2
                receiver.M(m_2.D(receiver.a) as String, jsonNode)
                Unit
            }

            5 -> {
                (captured as s_2).a(arg as k3.g_2)
                Unit
            }

            6 -> {
                // With no callback present, the result is true rather than null.
                val callback = (captured as r1.e_2).h
                if (callback != null) callback.c(arg) else true
            }

            7 -> {
                val preferences = captured as SharedPreferences
                val signedIn = arg as Boolean
                // apply writes the flag asynchronously and does not report failure, unlike commit.
                preferences.edit().putBoolean("signed_in", signedIn).apply()
                Unit
            }

            8 -> {
                val callback = captured as ob.e_2
                // The same nodeId holder from s.d_2.k is read on every call; its b maps the item's
                // f before the callback gets it alongside the item's current value.
                val nodeId: y1_2 = s.d_2.k
                val item = arg as s.i
                callback.invoke(item.e.value, nodeId.b.d(item.f))
                Unit
            }

            9 -> {
                val holder = captured as r_2
                // All reads and writes of the active set happen under holder.g's lock; the !!
                // calls throw if i or its b is null when this runs.
                synchronized(holder.g) {
                    val activeSet = holder.i!!
                    val activeNode = activeSet.b!!
                    val bounds = activeSet.d
                    var cache = activeSet.c
                    // The cache is made lazily on first use and registered through f.m before the
                    // first draw, so later calls reuse the same object.
                    if (cache == null) {
                        cache = p.c0_2()
                        activeSet.c = cache
                        activeSet.f.m(activeNode, cache)
                    }
                    activeSet.b(arg, bounds, activeNode, cache)
                }
                Unit
            }

            10 -> {
                val controller = captured as s8.m_2
                val event = arg as v_2
                val position = event.c
                val state = controller.d as y0_2
                // Handles the event only when k() holds, the text in n() is not empty and d has a
                // non-null d(); otherwise the event is left for other handlers.
                val consumed = if (state.k() && state.n().a.g.length != 0 && state.d?.d() != null) {
                    controller.c(state.n(), position, false, x_2.d)
                    true
                } else {
                    false
                }
                if (consumed) {
                    // Marks the event as consumed only after the controller acted on it.
                    event.a()
                }
                Unit
            }

            11 -> {
                val border = captured as u.s_2
                val event = arg as y1.c_2
                val width = border.w
                // Skips drawing when the product of b() and the width is negative or when the
                // packed size yields a value of zero or less, falling through to the empty result
                // at the end.
                if (event.b() * width >= 0.0f && a2.e_2.b(event.f.d()) > 0.0f) {
                    // The thickness is rounded up to whole units, then capped at half the smaller
                    // side, rounded up. Example: b()=2 and w=1.5 give 3; a smaller side of 4 caps
                    // it at 2, so halfThickness is 1 and outerStroke is 4.
                    val initialThickness = if (r3.f_2.b(border.w, 0.0f)) {
                        1.0f
                    } else {
                        Math.ceil((event.b() * border.w).toDouble()).toFloat()
                    }
                    val minDimension = a2.e_2.b(event.f.d())
                    val adjustedThickness = Math.min(
                        initialThickness,
                        Math.ceil((minDimension / 2.0f).toDouble()).toFloat()
                    )
                    val halfThickness = adjustedThickness / 2.0f
                    // Packs the same float into both halves of a Long, high 32 bits for x and low
                    // 32 bits for y, so the inset is equal on both axes.
                    val topLeft = (java.lang.Float.floatToRawIntBits(halfThickness)
                        .toLong() shl 32) or (java.lang.Float.floatToRawIntBits(halfThickness)
                        .toLong() and 0xFFFFFFFFL)
                    // Width is the high 32 bits of the packed size and height the low 32 bits,
                    // each shrunk by one full thickness (half on each side).
                    val outerWidth =
                        java.lang.Float.intBitsToFloat((event.f.d() shr 32).toInt()) - adjustedThickness
                    val outerHeight =
                        java.lang.Float.intBitsToFloat((event.f.d() and 0xFFFFFFFFL).toInt()) - adjustedThickness
                    val outerSize =
                        (java.lang.Float.floatToRawIntBits(outerWidth).toLong() shl 32) or (java.lang.Float.floatToRawIntBits(
                            outerHeight
                        ).toLong() and 0xFFFFFFFFL)
                    val outerStroke = adjustedThickness * 2.0f
                    // When the stroke covers the whole area the shape is filled instead of outlined.
                    val allowInside = outerStroke > a2.e_2.b(event.f.d())
                    val painter =
                        border.y.a(event.f.d(), event.f.layoutDirection, event)
                    when (painter) {
                        is i0_2 -> {
                            // Path painter: a filled path is drawn directly; an outlined path is
                            // rendered into an offscreen bitmap and drawn from there.
                            val colorFilter = border.x
                            val size = painter.f
                            if (allowInside) {
                                event.a(u1_2(10, painter, colorFilter))
                            } else {
                                val bitmapConfig: Int
                                val filter: n_2?
                                if (colorFilter != null) {
                                    filter = n_2(5, b2.v_2.c(1.0f, colorFilter.a))
                                    bitmapConfig = 1
                                } else {
                                    bitmapConfig = 0
                                    filter = null
                                }
                                val rect = size.d()
                                val rectTop = rect.b
                                val rectLeft = rect.a
                                // The helper object on the border is created once and then reused
                                // on every later draw, so its path and bitmap survive between
                                // calls.
                                if (border.v == null) {
                                    border.v = p_2()
                                }
                                val inputHolder = border.v!!
                                var inputRecorder = inputHolder.d
                                if (inputRecorder == null) {
                                    inputRecorder = b2.m_2.a()
                                    inputHolder.d = inputRecorder
                                }
                                // The recorder is reset before the path is added, so paths from
                                // earlier calls do not pile up.
                                inputRecorder.g()
                                b2.j_2.b(inputRecorder, rect)
                                inputRecorder.f(inputRecorder, size, 0)
                                val imageTagRef = w_2()
                                // Bitmap size is the path bounds rounded up to whole pixels and
                                // packed width-high, height-low; bounds of 10.2 by 5.0 give 11 by
                                // 5.
                                val bitmapSize = (Math.ceil((rect.c - rectLeft).toDouble())
                                    .toFloat().toInt().toLong() shl 32) or (Math.ceil(
                                    (rect.d - rectTop).toDouble()
                                ).toFloat().toInt().toLong() and 0xFFFFFFFFL)
                                val cacheHolder = border.v!!
                                val chatImageCache = cacheHolder.a
                                val canvas = cacheHolder.b
                                val currentConfig = if (chatImageCache != null) e0_2(chatImageCache.a()) else null
                                // A bitmap with config 0 can be reused whatever config is requested.
                                val configMatches = if (currentConfig == null || currentConfig.a != 0) {
                                    val checkedConfig =
                                        if (chatImageCache != null) e0_2(chatImageCache.a()) else null
                                    checkedConfig != null && bitmapConfig == checkedConfig.a
                                } else {
                                    true
                                }
                                val imageCache: b2.g_2
                                val imageCanvas: b2.b_2
                                // The cached bitmap is reused only if the draw area fits inside it
                                // and the config check passes; otherwise a new bitmap of
                                // bitmapSize is made and stored with a fresh canvas, replacing the
                                // old one.
                                if (chatImageCache != null && canvas != null &&
                                    !(java.lang.Float.intBitsToFloat(
                                        (event.f.d() shr 32).toInt()
                                    ) > chatImageCache.a.width) &&
                                    !(java.lang.Float.intBitsToFloat(
                                        (event.f.d() and 0xFFFFFFFFL).toInt()
                                    ) > chatImageCache.a.height) &&
                                    configMatches
                                ) {
                                    imageCache = chatImageCache
                                    imageCanvas = canvas
                                } else {
                                    imageCache = b2.c0_2.f(
                                        (bitmapSize shr 32).toInt(),
                                        (bitmapSize and 0xFFFFFFFFL).toInt(),
                                        bitmapConfig
                                    )
                                    cacheHolder.a = imageCache
                                    imageCanvas = b2.c0_2.a(imageCache)
                                    cacheHolder.b = imageCanvas
                                }
                                var cacheScope = cacheHolder.c
                                if (cacheScope == null) {
                                    cacheScope = d2.b_2()
                                    cacheHolder.c = cacheScope
                                }
                                val nativeCanvas = cacheScope.g
                                val drawParams = cacheScope.f
                                val size2 = cb_2.b(bitmapSize)
                                val layoutDirection = event.f.layoutDirection
                                // The draw parameters are saved here and restored after drawing,
                                // because this shared scope is reused by later calls.
                                val previousDensity = drawParams.a
                                val previousLayoutDirection = drawParams.b
                                val previousCanvas = drawParams.c
                                val previousSize = drawParams.d
                                drawParams.a = event
                                drawParams.b = layoutDirection
                                drawParams.c = imageCanvas
                                drawParams.d = size2
                                // Clears the bitmap with d2.d_2.j0 before drawing, since a reused
                                // bitmap still holds the previous frame.
                                imageCanvas.p()
                                d2.d_2.j0(cacheScope, b2.v_2.b_3, 0L, size2, 0.0f, 58)
                                val transformTranslate = -rectLeft
                                val transformTop = -rectTop
                                (nativeCanvas.g as na.c_2).K(transformTranslate, transformTop)
                                try {
                                    // Draws the painter's path with a stroke twice the thickness,
                                    // so the half that falls inside the path shows as the border.
                                    d2.d_2.z(
                                        cacheScope,
                                        painter.f,
                                        colorFilter,
                                        0.0f,
                                        d2.h_2(outerStroke, 0.0f, 0, 0, null, 30),
                                        52
                                    )
                                    // Scale factors grow the drawing by one pixel per axis: a
                                    // width of 100 gives 101/100 = 1.01.
                                    val scaleX =
                                        (java.lang.Float.intBitsToFloat((cacheScope.d() shr 32).toInt()) + 1.0f) / java.lang.Float.intBitsToFloat(
                                            (cacheScope.d() shr 32).toInt()
                                        )
                                    val scaleY =
                                        (java.lang.Float.intBitsToFloat((cacheScope.d() and 0xFFFFFFFFL).toInt()) + 1.0f) / java.lang.Float.intBitsToFloat(
                                            (cacheScope.d() and 0xFFFFFFFFL).toInt()
                                        )
                                    val pivot = cacheScope.V()
                                    val transformHolder = nativeCanvas.p()
                                    nativeCanvas.j().p()
                                    try {
                                        (nativeCanvas.g as na.c_2).F(scaleX, scaleY, pivot)
                                        // Draws the same path again with the enlarged transform;
                                        // the save and restore in the finally block keep that
                                        // scale from leaking into later drawing.
                                        d2.d_2.z(cacheScope, inputRecorder, colorFilter, 0.0f, null, 28)
                                    } finally {
                                        nativeCanvas.j().n()
                                        nativeCanvas.F(transformHolder)
                                    }
                                } finally {
                                    (nativeCanvas.g as na.c_2).K(-transformTranslate, -transformTop)
                                }
                                imageCanvas.n()
                                drawParams.a = previousDensity
                                drawParams.b = previousLayoutDirection
                                drawParams.c = previousCanvas
                                drawParams.d = previousSize
                                // prepareToDraw lets Android build its drawing caches for the
                                // bitmap before it is handed out.
                                imageCache.a.prepareToDraw()
                                // The holder carries the bitmap into the draw object passed to
                                // event.a.
                                imageTagRef.f = imageCache
                                event.a(b1.m_2(rect, imageTagRef, bitmapSize, filter, 2))
                            }
                        }

                        is k0_2 -> {
                            // Rounded-rectangle painter: when j8.t_2.b accepts the shape, a
                            // ready-made stroke command is emitted; otherwise a path is built.
                            val colorFilter = border.x
                            val brushAlpha = painter.f
                            if (j8.t_2.b(brushAlpha)) {
                                val shader = brushAlpha.e
                                val stroke = d2.h_2(adjustedThickness, 0.0f, 0, 0, null, 30)
                                event.a(
                                    u.r_2(
                                        allowInside,
                                        colorFilter,
                                        shader,
                                        halfThickness,
                                        adjustedThickness,
                                        topLeft,
                                        outerSize,
                                        stroke
                                    )
                                )
                            } else {
                                // The path is built into the recorder cached on the border, and
                                // reset first just as in the path branch.
                                if (border.v == null) {
                                    border.v = p_2()
                                }
                                val brushCache = border.v!!
                                var inputRecorder = brushCache.d
                                if (inputRecorder == null) {
                                    inputRecorder = b2.m_2.a()
                                    brushCache.d = inputRecorder
                                }
                                inputRecorder.g()
                                b2.j_2.c(inputRecorder, brushAlpha)
                                // For an outline, an inner rounded rectangle inset by the
                                // thickness on each side is built and combined into the outer path
                                // with mode 0; its corner radii come from u.n_2.v of the thickness
                                // and the shape's e, f, g and h corners, passed in that order.
                                if (!allowInside) {
                                    val brushRecorder = b2.m_2.a()
                                    val insetWidth = brushAlpha.b() - adjustedThickness
                                    val insetHeight = brushAlpha.a() - adjustedThickness
                                    val radius1 = u.n_2.v(adjustedThickness, brushAlpha.e)
                                    val radius2 = u.n_2.v(adjustedThickness, brushAlpha.f)
                                    val radius4 = u.n_2.v(adjustedThickness, brushAlpha.h)
                                    val radius3 = u.n_2.v(adjustedThickness, brushAlpha.g)
                                    val insetRect = a2.d_2(
                                        adjustedThickness,
                                        adjustedThickness,
                                        insetWidth,
                                        insetHeight,
                                        radius1,
                                        radius2,
                                        radius3,
                                        radius4
                                    )
                                    b2.j_2.c(brushRecorder, insetRect)
                                    inputRecorder.f(inputRecorder, brushRecorder, 0)
                                }
                                event.a(u1_2(9, inputRecorder, colorFilter))
                            }
                        }

                        is j0_2 -> {
                            // Plain rectangle painter: filled rectangles use the full size at
                            // origin 0 with the fill style, outlines use the half-thickness inset,
                            // the shrunk size and a stroke of the thickness.
                            val colorFilter = border.x
                            val strokeTopLeft = if (allowInside) 0L else topLeft
                            val strokeSize =
                                if (allowInside) event.f.d() else outerSize
                            val strokeStyle: d2.e_2 = if (allowInside) d2.g_2.a else d2.h_2(
                                adjustedThickness,
                                0.0f,
                                0,
                                0,
                                null,
                                30
                            )
                            event.a(u.q_2(colorFilter, strokeTopLeft, strokeSize, strokeStyle))
                        }

                        else -> throw a3.e_2()
                    }
                } else {
                    // Used when the width or size checks fail; the result is built from
                    // t0.j0_2(1).
                    event.a(t0.j0_2(1))
                }
            }

            12 -> {
                val scroller = captured as v1_2
                val value = arg as Float
                val state = scroller.a
                // Adds the delta and the carried fraction f to the current position, then clamps
                // it to 0 and e.g().
                val target = state.g() + value + scroller.f
                val clamped = uc_2.c(target, 0.0f, scroller.e.g())
                val withinBounds = target == clamped
                val consumed = clamped - state.g()
                // The state holds whole steps only; the rounding remainder is kept in f for the
                // next call. Example: position 10, delta 3.4, carry 0.3 give target 13.7; 4 is
                // applied, the position becomes 14 and f becomes -0.3.
                val rounded = Math.round(consumed)
                state.h(state.g() + rounded)
                scroller.f = consumed - rounded
                // Inside the bounds the full delta is reported as used; when clamped, only the
                // change that fit is returned. With a bound of 12 in the example above, 2 is
                // returned.
                if (!withinBounds) {
                    consumed
                } else {
                    value
                }
            }

            13 -> {
                val holder = captured as na.c_2
                val activeIds = arg as Set<*>
                (holder.g as o1_2<Any?>).value = activeIds
                Unit
            }

            14 -> {
                val tracker = captured as Tracker
                val step = arg as Step
                // Returns whatever track returns.
                tracker.track("step-" + step.id)
            }

            15 -> {
                val navigator = captured as f0_2
                val entry = arg as v5.j_2
                val owner = entry.m
                val destination = entry.g
                // Returns null when the entry has no destination or the navigator resolves none.
                var result: v5.j_2? = null
                if (destination != null) {
                    owner.a()
                    val target = navigator.c(destination)
                    if (target != null) {
                        // The same destination reuses the entry; a different one makes a new entry
                        // from the target and its c applied to owner.a().
                        result = if (target == destination) {
                            entry
                        } else {
                            navigator.b().b(target, target.c(owner.a()))
                        }
                    }
                }
                result
            }

            16 -> (captured as a6.a_2).a()

            17 -> {
                val scale = captured as k1_2
                arg as a2.b_2
                // Toggles between two levels: above 1 it goes back to 1, otherwise it jumps to
                // 2.5.
                scale.h(if (scale.g() > 1.0f) 1.0f else 2.5f)
                Unit
            }

            18 -> {
                val target = captured as TranscriptionRequest
                val candidate = arg as TranscriptionRequest
                // Acts as a match test: two requests match when their id values are equal.
                candidate.id == target.id
            }

            19 -> {
                val recorder = captured as DictationRecorder
                // A true argument starts the recorder; false marks recognition as denied without
                // starting it.
                if (arg as Boolean) {
                    recorder.start()
                } else {
                    recorder.setState(RecognitionState.DENIED)
                }
                Unit
            }

            20 -> {
                val levels = captured as List<*>
                val scope = arg as d2.d_2
                val barWidth = scope.u(3)
                val gap = scope.u(2.5f)
                val step = barWidth + gap
                // Fits as many bar slots as the width allows, and at least one. Example: width
                // 100, bar 6 and gap 5 give a step of 11 and (100+5)/11 = 9 slots.
                val count = Math.max(
                    1,
                    ((java.lang.Float.intBitsToFloat((scope.d() shr 32).toInt()) + gap) / step).toInt()
                )
                // Slots without a matching level count as padding at the left.
                val visible = m_2.N(count, levels)
                val padding = count - visible.size
                // Aligns the row to the right edge: 100 - 9*11 + 5 = 6, so the last bar ends
                // exactly at 100.
                val startX = java.lang.Float.intBitsToFloat((scope.d() shr 32).toInt()) - count * step + gap
                val height = java.lang.Float.intBitsToFloat((scope.d() and 0xFFFFFFFFL).toInt())
                val centerY = height / 2.0f
                // Slots without a level get a dot, the rest a rounded bar scaled by the level.
                for (index in 0 until count) {
                    val x = index * step + startX
                    if (index < padding) {
                        val color = gd.g_2.i()
                        val radius = barWidth / 2.0f
                        d2.d_2.T(
                            scope,
                            color,
                            radius,
                            (java.lang.Float.floatToRawIntBits(x + radius).toLong() shl 32) or
                                (java.lang.Float.floatToRawIntBits(centerY).toLong() and 0xFFFFFFFFL),
                            null,
                            0,
                            120
                        )
                    } else {
                        val level = (visible[index - padding] as Number).toDouble().toFloat()
                        // A bar is never shorter than its width, so a level of 0 still draws a
                        // round dot-sized bar.
                        val barHeight = Math.max(
                            barWidth,
                            java.lang.Float.intBitsToFloat((scope.d() and 0xFFFFFFFFL).toInt()) * level
                        )
                        val color = b2.v_2.c(0.7f, gd.g_2.j())
                        val leftBits = java.lang.Float.floatToRawIntBits(x).toLong()
                        val topBits = java.lang.Float.floatToRawIntBits(centerY - barHeight / 2.0f)
                        val widthBits = java.lang.Float.floatToRawIntBits(barWidth).toLong()
                        val heightBits = java.lang.Float.floatToRawIntBits(barHeight)
                        val radius = barWidth / 2.0f
                        scope.o(
                            color,
                            (topBits.toLong() and 0xFFFFFFFFL) or (leftBits shl 32),
                            (widthBits shl 32) or (heightBits.toLong() and 0xFFFFFFFFL),
                            (java.lang.Float.floatToRawIntBits(radius).toLong() shl 32) or
                                (java.lang.Float.floatToRawIntBits(radius).toLong() and 0xFFFFFFFFL)
                        )
                    }
                }
                Unit
            }

            21 -> {
                val state = captured as n2_2
                val offset = arg as a2.b_2
                // Passes the offset's a to the state's c together with its k and j, and wraps the
                // result in a new a2.b_2.
                a2.b_2(state.c(state.k, offset.a, state.j))
            }

            22 -> {
                (captured as l1.j_2).d(arg as Int)
            }

            // Sets active on the effect before building the result, so it is already set when the
            // result is used.
            23 -> {
                val effect = captured as Effect
                arg as c0_2
                effect.active = true
                h0_2(12, effect)
            }

            24 -> {
                val app = captured as AdaptyRepository
                arg as String
                // Takes the pending bitmap and clears it before launching, so a second call finds
                // null and does not launch again.
                val bitmapHolder = ReadingStore.pendingBitmap
                val imageNode = bitmapHolder.value as Bitmap?
                if (imageNode != null) {
                    bitmapHolder.value = null
                    ReadingStore.launch(app, true, ad.l1_2(imageNode, null, 4))
                }
                Unit
            }

            25 -> {
                val session = captured as UploadSession
                val id = arg as UUID
                val resultHolder = ReadingStore.pendingUpload
                val current = resultHolder.value as UploadSession?
                if (current?.key == session.key) {
                    resultHolder.value = null
                    ReadingStore.uploadedId.value = id
                }
                Unit
            }

            26 -> {
                val viewModel = captured as AccountDeleteViewModel
                arg as c0_2
                h0_2(13, viewModel)
            }

            27 -> {
                // Launches the work through zb.w_2.q on host.C0(), passing the host and the
                // offset.
                val host = captured as b0_2
                val offset = arg as a2.b_2
                zb.w_2.q(
                    host.C0(), null, null,
                    z0.y_2(host, offset, null, 1), 3
                )
                Unit
            }

            28 -> {
                val pair = captured as ab.j_2
                // The pair's f must hold a String, or the cast throws.
                c3.x_2.b(arg as z_2, pair.f as String)
                Unit
            }

            else -> {
                // Reached for every tag without its own branch.
                val animatable = captured as s.c_2
                val layer = arg as o0_2
                val progress = (animatable.d() as Number).toFloat()
                val outerSize = o3.d(layer, progress)
                val subtractedSize = o3.e(layer, progress)
                // The scale is the ratio of the two sizes at the current progress, and falls back
                // to 1 when the divisor is 0 so that nothing is divided by zero.
                val scale = if (subtractedSize != 0.0f) outerSize / subtractedSize else 1.0f
                layer.i(scale)
                layer.q(o3.c)
                Unit
            }
        }
}
