/*
 * Runs one of twenty-one suspendable bodies, chosen by caseIndex, each written as a resumable
 * state machine over the same four argument slots. A constructor stores the captured values in
 * argA to argD. invoke then calls k, which builds a fresh instance for the given completion and
 * puts the incoming scope value into the slot that body reads, and then runs n with the unit
 * value. Before each call that may suspend, n sets label and copies live locals back into the
 * slots, so the next call to n can restore them and carry on. Whenever a callee returns the
 * suspended marker, n returns that marker unchanged, and the completion later calls n again with
 * the result.
 */
package androidx.lifecycle

import app.ui.u1_2
import app.core.a0_2
import app.documents.j1_2
import android.content.Context
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import d1.c2_2
import d1.d1_2
import d1.e2_2
import d1.f2_2
import nonnull.a_2
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import app.codec.o_2
import kotlin.jvm.internal.Ref
import app.models.q4_2
import app.dispatch2.t1_2
import u.v1_2
import v2.b2_2
import v2.y2_2
import w.a3_2
import w.c3_2
import w.n2_2

/**
 * caseIndex stays fixed for the life of an instance and decides which body n runs and how k
 * rebuilds the instance. The four slots hold captured values at first and saved locals once a body
 * has suspended; argD is set only by the constructor.
 */
class i0_2 private constructor(
    val caseIndex: Int,
    var argA: Any?,
    var argB: Any?,
    var argC: Any?,
    val argD: Any?,
    completion: eb.c_2<Any?>?
) : gb.j_2(2, completion), ob.e_2<Any?, Any?, Any?> {
    /**
     * Resume point inside the chosen body: 0 on a fresh instance, and set to the next step before
     * each call that may suspend. A value the body does not expect makes n throw
     * IllegalStateException.
     */
    var label: Int = 0

    /**
     * Used for case 1: the block goes to argB, the lifecycle to argC and the state to argD, while
     * argA stays null until k stores the scope value there.
     */
    constructor(
        lifecycle: w_2,
        state: p_2,
        block: ob.e_2<Any?, Any?, Any?>,
        completion: eb.c_2<Any?>?
    ) : this(1, null, block, lifecycle, state, completion)

    /**
     * Used for case 0: the block goes to argC and the lock object to argD, leaving argA and argB
     * free for locals saved across suspension.
     */
    constructor(
        mutex: hc.c_2,
        block: ob.e_2<Any?, Any?, Any?>,
        completion: eb.c_2<Any?>?
    ) : this(0, null, null, block, mutex, completion)

    /**
     * Two-value form: the values go to argC and argD, leaving argA and argB for the scope value or
     * saved locals; k builds cases 7 and 10 through it.
     */
    constructor(
        first: Any?,
        second: Any?,
        completion: eb.c_2<Any?>?,
        index: Int
    ) : this(index, null, null, first, second, completion)

    /**
     * Three-value form: values land in argB, argC and argD, so argA is left for the scope value
     * that k writes for cases 3, 5, 15 and 17, or for a saved local as in case 13.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        completion: eb.c_2<Any?>?,
        index: Int
    ) : this(index, null, first, second, third, completion)

    /**
     * Four-value form that fills every slot, used in k for bodies that read no scope value, such
     * as cases 2, 4, 6, 11, 12, 14, 18, 19 and 20.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        completion: eb.c_2<Any?>?,
        index: Int
    ) : this(index, first, second, third, fourth, completion)

    /**
     * Case 9: the factory goes to argB, the shared reference to argC and the block to argD; argA
     * receives the scope value in k and later holds the running entry.
     */
    constructor(
        factory: ob.c_2<Any?, Any?>,
        reference: AtomicReference<Any?>,
        block: ob.e_2<Any?, Any?, Any?>,
        completion: eb.c_2<Any?>?
    ) : this(9, null, factory, reference, block, completion)

    /**
     * Case 8: the block goes to argB and the state to argD; argC starts null and only carries the
     * state across the first suspension.
     */
    constructor(
        state: t0.r_2,
        block: ob.e_2<Any?, Any?, Any?>,
        completion: eb.c_2<Any?>?
    ) : this(8, null, block, null, state, completion)

    /**
     * Case 16: the scroll state goes to argD, and k writes the scope value into argC.
     */
    constructor(
        scrollState: c3_2,
        completion: eb.c_2<Any?>?
    ) : this(16, null, null, null, scrollState, completion)

    override fun invoke(scope: Any?, continuation: Any?): Any? {
        // The copy made by k runs the body, not this instance, so each invoke starts from label 0
        // with its own slots.
        val task = k(continuation as eb.c_2<Any?>?, scope) as i0_2
        return when (caseIndex) {
            // These bodies never complete normally.
            5, 7 -> {
                // n still runs here for its effects, but its return value is dropped: case 5 ends
                // in a throw after its inner call, and case 7 leaves its loop only by suspending,
                // so the marker is what the caller gets.
                task.n(a0_2.a)
                a_2.COROUTINE_SUSPENDED
            }
            else -> task.n(a0_2.a)
        }
    }

    /**
     * Reads this instance's slots in the order the matching constructor expects, so the rebuilt
     * instance holds the same captured values in the same slots. value is kept only for bodies
     * that read a scope: argA for cases 1, 3, 5, 9, 15 and 17, argB for 7 and 10, and argC for 16.
     */
    override fun k(completion: eb.c_2<Any?>?, value: Any?): eb.c_2<Any?> {
        return when (caseIndex) {
            0 -> i0_2(argD as hc.c_2, argC as ob.e_2<Any?, Any?, Any?>, completion)
            // Example: the case-1 constructor stores block, lifecycle and state as argB, argC and
            // argD, so passing argC, argD and argB here as lifecycle, state and block puts each
            // back in its own slot.
            1 -> i0_2(argC as w_2, argD as p_2, argB as ob.e_2<Any?, Any?, Any?>, completion).also { it.argA = value }
            2 -> i0_2(argA as b3.e_2?, argB as ScrollCaptureSession?, argC as Rect?, argD as Consumer<*>?, completion, 2)
            // The three-value constructor shifts its inputs one slot to the right, so argB, argC
            // and argD come back in place and argA is free for value.
            3 -> i0_2(argB as cc.e_2?, argC as cc.n0_2?, argD as Float?, completion, 3).also { it.argA = value }
            4 -> i0_2(argA as cc.k0_2?, argB as cc.e_2?, argC as cc.n0_2?, argD as Float?, completion, 4)
            5 -> i0_2(argB as ob.c_2<*, *>?, argC as r0.b_2?, argD as r0.m_2?, completion, 5).also { it.argA = value }
            6 -> i0_2(argA, argB as s.c_2?, argC as d1_2?, argD as d1_2?, completion, 6)
            // The two-value constructor refills argC and argD; value goes to argB, where case 7 of
            // n reads its scope.
            7 -> i0_2(argC as d1_2?, argD as s.f0_2?, completion, 7).also { it.argB = value }
            8 -> i0_2(argD as t0.r_2, argB as ob.e_2<Any?, Any?, Any?>, completion)
            9 -> i0_2(
                argB as ob.c_2<Any?, Any?>,
                argC as AtomicReference<Any?>,
                argD as ob.e_2<Any?, Any?, Any?>,
                completion
            ).also { it.argA = value }
            10 -> i0_2(argC as app.repository.AdaptyRepository?, argD as uc.p0_2?, completion, 10).also { it.argB = value }
            11 -> i0_2(argA as w_2?, argB as Context?, argC as d1_2?, argD as d1_2?, completion, 11)
            12 -> i0_2(argA as Ref.ObjectRef<*>?, argB as f2_2?, argC as u_2?, argD as y2_2?, completion, 12)
            13 -> i0_2(argB as app.repository.AdaptyRepository?, argC as UUID?, argD as d1_2?, completion, 13)
            14 -> i0_2(argA as v1_2?, argB as d1_2?, argC as d1_2?, argD as d1_2?, completion, 14)
            15 -> i0_2(argB as List<*>?, argC as Context?, argD as app.repository.AdaptyRepository?, completion, 15).also { it.argA = value }
            // argC is where case 16 of n reads its scope.
            16 -> i0_2(argD as c3_2, completion).also { it.argC = value }
            17 -> i0_2(argB as s.y0_2?, argC as v5.j_2?, argD as t1_2?, completion, 17).also { it.argA = value }
            18 -> i0_2(argA as wc.l_2?, argB as app.repository.AdaptyRepository?, argC as d1_2?, argD as d1_2?, completion, 18)
            19 -> i0_2(argA as app.repository.AdaptyRepository?, argB as q4_2?, argC as d1_2?, argD as d1_2?, completion, 19)
            else -> i0_2(argA as c0.a0_2?, argB as ob.c_2<*, *>?, argC as a1.v0?, argD as tb.d_2?, completion, 20)
        }
    }

    /**
     * Dispatches by caseIndex to one body. On every resumed step the incoming result is passed to
     * o_2.b before it is used, and then the body continues from label.
     */
    override fun n(result: Any?): Any? {
        // The continuation's context, used by cases 12 and 14 through context!!, which throws
        // NullPointerException when it is null.
        val context = this.g
        val unit: Any? = a0_2.a
        // argD never changes after construction, so reading it once here serves every later step
        // of the body.
        val captured = this.argD
        val suspended = a_2.COROUTINE_SUSPENDED
        when (caseIndex) {
            // Calls d on the lock object from argD, then runs the block, wrapped by j1_2, through
            // zb.w_2.e, and calls f(null) on the lock once the block finishes or throws.
            0 -> {
                lateinit var mutex: hc.a_2
                run locked@{
                    val block: Any?
                    when (label) {
                        0 -> {
                            o_2.b(result)
                            val lock = captured as hc.c_2
                            block = argC
                            argA = lock
                            argB = block
                            label = 1
                            // If d suspends, the lock and block are already in argA and argB, and
                            // label 1 reads them back on resume.
                            if (lock.d(this) === suspended) return suspended
                            mutex = lock
                        }
                        1 -> {
                            block = argB
                            mutex = argA as hc.a_2
                            o_2.b(result)
                        }
                        // Label 2 is the resume after the block suspended; a failure delivered
                        // here still calls f(null) on the lock before it propagates.
                        2 -> {
                            mutex = argA as hc.a_2
                            try {
                                o_2.b(result)
                            } catch (e: Throwable) {
                                (mutex as hc.c_2).f(null)
                                throw e
                            }
                            // Skips the block call and goes straight to the shared release below.
                            return@locked
                        }
                        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // Any throw while wrapping or starting the block calls f(null) before it
                    // propagates, so no exit path skips the release.
                    val outcome = try {
                        val scoped = j1_2(block as ob.e_2<Any?, Any?, Any?>, null, 1)
                        argA = mutex
                        // Once the block is started its slot is cleared, and only the lock is kept
                        // for the release.
                        argB = null
                        label = 2
                        zb.w_2.e(scoped, this)
                    } catch (e: Throwable) {
                        (mutex as hc.c_2).f(null)
                        throw e
                    }
                    if (outcome === suspended) return suspended
                }
                (mutex as hc.c_2).f(null)
                return unit
            }
            // Builds k0_2 from the lifecycle, state, scope and block, and runs it through zb.w_2.z
            // with ec.n_2.a.k; the body ends with unit once that call returns.
            1 -> {
                when (label) {
                    0 -> {
                        o_2.b(result)
                        val scope = argA as zb.u_2
                        val dispatcher = ec.n_2.a.k
                        val body = k0_2(argC as w_2, captured as p_2, scope, argB as ob.e_2<Any?, Any?, Any?>, null)
                        label = 1
                        if (zb.w_2.z(dispatcher, body, this) === suspended) return suspended
                    }
                    1 -> o_2.b(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Copies the Rect edges into r3.k_2, passes them with the session to b3.e_2.a,
            // converts the returned r3.k_2 with b2.c0_2.z, and hands the converted value to the
            // Consumer held in argD.
            2 -> {
                val found: Any?
                when (label) {
                    0 -> {
                        o_2.b(result)
                        val capture = argA as b3.e_2
                        val session = argB as ScrollCaptureSession
                        val rect = argC as Rect
                        // The edges keep the order left, top, right, bottom; for example, a Rect
                        // of 0, 10, 300, 410 becomes r3.k_2(0, 10, 300, 410).
                        val bounds = r3.k_2(rect.left, rect.top, rect.right, rect.bottom)
                        label = 1
                        found = b3.e_2.a(capture, session, bounds, this)
                        if (found === suspended) return suspended
                    }
                    1 -> {
                        o_2.b(result)
                        // On resume, the value computed by b3.e_2.a arrives as result.
                        found = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val area = found as r3.k_2
                (captured as Consumer<Any?>).accept(b2.c0_2.z(area))
                return unit
            }
            // Acts on one command in argA, chosen by its ordinal: 0 collects upstream into state,
            // 1 does nothing, 2 calls state.j(null, initial) with the Float from argD, and any
            // other ordinal throws a3.e_2. Case 4 creates this body as its collector, so each
            // command reaches argA through invoke and k.
            3 -> {
                val state = argC as cc.n0_2
                when (label) {
                    0 -> {
                        o_2.b(result)
                        val ordinal = (argA as cc.g0_2).ordinal
                        if (ordinal == 0) {
                            val upstream = argB as cc.e_2
                            label = 1
                            if (upstream.c(state, this) === suspended) return suspended
                        } else if (ordinal != 1) {
                            if (ordinal != 2) {
                                throw a3.e_2()
                            }
                            val initial = captured as Float?
                            if ((initial as Any?) === cc.e0_2.a) {
                                throw UnsupportedOperationException("MutableStateFlow.resetReplayCache is not supported")
                            }
                            state.j(null, initial)
                        }
                    }
                    1 -> o_2.b(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Picks how upstream feeds state, based on started. cc.h0_2.a collects at once.
            // cc.h0_2.b first waits on state.h() until cc.v_2 accepts and then collects. Any other
            // value turns started into a command flow that the case-3 body handles.
            4 -> {
                val upstream = argB as cc.e_2
                val state = argC as cc.n0_2
                // Labels 1, 3 and 4 follow the immediate collection, the later collection and the
                // command flow; label 2 follows the wait and is the only one with work left.
                when (label) {
                    0 -> {
                        o_2.b(result)
                        val started = argA as cc.k0_2
                        if (started === cc.h0_2.a) {
                            label = 1
                            if (upstream.c(state, this) === suspended) return suspended
                            return unit
                        }
                        if (started !== cc.h0_2.b) {
                            val subscriptions = state.h()
                            val commands = cc.j0_2(started, null)
                            // The command flow joins cc.j0_2 built on started with the
                            // subscription flow taken from state.h().
                            val channelFlow = dc.k_2(commands, subscriptions, eb.i.f, -2, bc.a_2.SUSPEND)
                            val filter = b5.m_2(2, null, 1)
                            // Before collection, the flow goes through u1_2 with the filter b5.m_2
                            // and then through cc.e0_2.g twice.
                            val distinct = cc.e0_2.g(cc.e0_2.g(u1_2(channelFlow, filter)))
                            // The collector reuses upstream, state and the Float from argD, so
                            // each command acts on the same state.
                            val collector = i0_2(upstream, state, captured as Float?, null, 3)
                            label = 4
                            if (cc.e0_2.f(distinct, collector, this) === suspended) return suspended
                            return unit
                        }
                        val subscriptions = state.h()
                        val firstSubscriber = cc.v_2(2, null, 0)
                        label = 2
                        if (cc.e0_2.i(subscriptions, firstSubscriber, this) === suspended) return suspended
                    }
                    // For these labels, the single remaining call has finished, so the body ends.
                    1, 3, 4 -> {
                        o_2.b(result)
                        return unit
                    }
                    2 -> o_2.b(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Reached only after the label-2 wait, to start collecting upstream into state.
                label = 3
                if (upstream.c(state, this) !== suspended) return unit
                return suspended
            }
            // Runs c2_2, built from the scope in argA and the three captured values, through
            // zb.w_2.e.
            5 -> {
                when (label) {
                    0 -> {
                        o_2.b(result)
                        val scope = argA as v2.n0_2
                        val body = c2_2(scope, argB as ob.c_2<*, *>, argC as r0.b_2, captured as r0.m_2, null, 4)
                        label = 1
                        if (zb.w_2.e(body, this) === suspended) return suspended
                    }
                    1 -> o_2.b(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Even when the inner call returns normally, this case ends with a3.e_2 and
                // produces no value.
                throw a3.e_2()
            }
            // Animates animatable toward the value in argA with the spec read from the state in
            // argC. Afterwards it passes animatable.d() to the callback read from the state in
            // argD, if that callback is non-null.
            6 -> {
                val animatable = argB as s.c_2
                when (label) {
                    0 -> {
                        o_2.b(result)
                        // When the target already equals animatable.e.value, neither the animation
                        // nor the callback runs.
                        if (argA == animatable.e.value) return unit
                        val target = argA
                        val specState = argC as d1_2
                        val spec = specState.value as s.j_2
                        label = 1
                        if (s.c_2.c(argB as s.c_2, target, spec, null, this, 12) === suspended) return suspended
                    }
                    1 -> o_2.b(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val callbackState = captured as d1_2
                // The callback is read only after the animation call, so the one held in the state
                // at that moment is the one invoked.
                val callback = callbackState.value as ob.c_2<Any?, Any?>?
                if (callback != null) {
                    callback.d(animatable.d())
                }
                return unit
            }
            // Loops without end. Each round builds d0.v_2 from the state in argC, the spec in
            // argD, factorRef and scope, and submits it through d1.s_2.u(i()).a. When
            // factorRef.element is 0.0f, it then waits via cc.e0_2.i on the flow from g_2(27,
            // scope) with s.e0_2 before the next round.
            7 -> {
                val factorRef: Ref.FloatRef
                val scope: zb.u_2
                when (label) {
                    0 -> {
                        o_2.b(result)
                        scope = argB as zb.u_2
                        factorRef = Ref.FloatRef()
                        // factorRef starts at 1.0f, so the first round never waits.
                        factorRef.element = 1.0f
                    }
                    // Label 1 resumes after a submitted frame and applies the same zero check as
                    // the loop before re-entering it.
                    1 -> {
                        factorRef = argA as Ref.FloatRef
                        scope = argB as zb.u_2
                        o_2.b(result)
                        // This is an exact float comparison: 0.0f or -0.0f starts the wait, while
                        // any small positive factor such as 0.001f does not.
                        if (factorRef.element == 0.0f) {
                            val factorFlow = d1.s_2.F(
                                androidx.credentials.playservices.controllers.identityauth.beginsignin.g_2(27, scope)
                            )
                            val condition = s.e0_2(2, null)
                            argB = scope
                            argA = factorRef
                            label = 2
                            if (cc.e0_2.i(factorFlow, condition, this) === suspended) return suspended
                        }
                    }
                    2 -> {
                        factorRef = argA as Ref.FloatRef
                        scope = argB as zb.u_2
                        o_2.b(result)
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    val state = argC as d1_2
                    val spec = captured as s.f0_2
                    val frame = d0.v_2(state, spec, factorRef, scope, 3)
                    argB = scope
                    argA = factorRef
                    label = 1
                    // Before each submission, a non-null result from i().k(v2.t1_2.f) ends the
                    // body with ClassCastException.
                    if (i().k(v2.t1_2.f) != null) {
                        throw ClassCastException()
                    }
                    // A suspending submission leaves the loop; label 1 and the factorRef and scope
                    // saved in argA and argB let the next call to n continue.
                    if (d1.s_2.u(i()).a(frame, this) === suspended) break
                    if (factorRef.element == 0.0f) {
                        val factorFlow = d1.s_2.F(
                            androidx.credentials.playservices.controllers.identityauth.beginsignin.g_2(27, scope)
                        )
                        val condition = s.e0_2(2, null)
                        argB = scope
                        argA = factorRef
                        label = 2
                        if (cc.e0_2.i(factorFlow, condition, this) === suspended) break
                    }
                }
                // The loop is left only through break after a call suspended, so the marker is the
                // only value returned here.
                return suspended
            }
            // While holding the lock state.e, reuses state.f if it is present and not destroyed;
            // otherwise it passes 300L and the loader a1.i0_2 to zb.w_2.A. It then calls f(null)
            // on the lock and returns what zb.w_2.A gives for 200L and an a1.s0_2 request built
            // from that classifier and the block in argB.
            8 -> {
                lateinit var mutex: hc.a_2
                var classifier: TextClassifier? = null
                run acquired@{
                    var loaded: Any? = null
                    run loading@{
                        val state: t0.r_2
                        when (label) {
                            0 -> {
                                o_2.b(result)
                                state = captured as t0.r_2
                                val lock = state.e
                                mutex = lock
                                argA = mutex
                                argC = state
                                label = 1
                                // If the lock call suspends, the lock and state are restored from
                                // argA and argC under label 1.
                                if (lock.d(this) === suspended) return suspended
                            }
                            1 -> {
                                state = argC as t0.r_2
                                mutex = argA as hc.a_2
                                o_2.b(result)
                            }
                            2 -> {
                                mutex = argA as hc.a_2
                                try {
                                    o_2.b(result)
                                    loaded = result
                                } catch (e: Throwable) {
                                    (mutex as hc.c_2).f(null)
                                    throw e
                                }
                                return@loading
                            }
                            3 -> {
                                o_2.b(result)
                                // Label 3 is the resume after the request, and its result becomes
                                // the body's result.
                                return result
                            }
                            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                        }
                        try {
                            val current = state.f
                            // TextClassifier.isDestroyed rules out a cached classifier that can no
                            // longer be used.
                            if (current != null && !current.isDestroyed) {
                                classifier = current
                                return@acquired
                            }
                            val loader = a1.i0_2(state, null, 3)
                            // Only the lock is kept across this suspension; the state slot is
                            // cleared.
                            argA = mutex
                            argC = null
                            label = 2
                            // A null result leaves classifier null, and the request below is still
                            // built with it.
                            loaded = zb.w_2.A(300L, loader, this)
                            if (loaded === suspended) return suspended
                        } catch (e: Throwable) {
                            (mutex as hc.c_2).f(null)
                            throw e
                        }
                    }
                    try {
                        // A non-null result that is not a TextClassifier throws ClassCastException
                        // here, and that also calls f(null) on the lock.
                        classifier = loaded as TextClassifier?
                    } catch (e: Throwable) {
                        (mutex as hc.c_2).f(null)
                        throw e
                    }
                }
                (mutex as hc.c_2).f(null)
                // The lock has already been released, so the request runs without holding it.
                val request = a1.s0_2(classifier, argB as ob.e_2<Any?, Any?, Any?>, null)
                argA = null
                argC = null
                label = 3
                return zb.w_2.A(200L, request, this)
            }
            // Publishes a new entry in the AtomicReference from argC, stopping any entry already
            // there, and runs the block from argD on entry.b. At the end it removes its entry from
            // the reference, unless a later run has already replaced it.
            9 -> {
                val holder = argC as AtomicReference<Any?>
                val entry: u1.s_2
                val outcome: Any?
                if (label == 2) {
                    entry = argA as u1.s_2
                    outcome = try {
                        o_2.b(result)
                        result
                    } catch (e: Throwable) {
                        // The loop retries only while the reference still holds this entry, so a
                        // newer entry stored by another run is left in place.
                        while (!holder.compareAndSet(entry, null) && holder.get() === entry) {
                        }
                        throw e
                    }
                } else {
                    if (label == 0) {
                        o_2.b(result)
                        val scope = argA as zb.u_2
                        // entry.a comes from zb.w_2.k applied to the scope's context, and entry.b
                        // from the factory in argB applied to the scope; a later run calls c and w
                        // on entry.a.
                        entry = u1.s_2(zb.w_2.k(scope.j()), (argB as ob.c_2<Any?, Any?>).d(scope))
                        // A previous run is cancelled and awaited before this one starts.
                        val previous = holder.getAndSet(entry) as u1.s_2?
                        if (previous != null) {
                            val job = previous.a
                            argA = entry
                            label = 1
                            // The body continues only after w on the previous job has returned or
                            // resumed this continuation.
                            job.c(null)
                            val joined = job.w(this)
                            if ((if (joined === suspended) joined else unit) === suspended) return suspended
                        }
                    } else if (label == 1) {
                        entry = argA as u1.s_2
                        o_2.b(result)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    outcome = try {
                        val block = captured as ob.e_2<Any?, Any?, Any?>
                        val value = entry.b
                        argA = entry
                        label = 2
                        // Label 2, with the entry in argA, lets the resume path clean up this same
                        // entry.
                        val invoked = block.invoke(value, this)
                        if (invoked === suspended) return suspended
                        invoked
                    } catch (e: Throwable) {
                        while (!holder.compareAndSet(entry, null) && holder.get() === entry) {
                        }
                        throw e
                    }
                }
                // Example: run 1 stores E1, then run 2 stores E2 and stops run 1; when run 1 gets
                // here, compareAndSet(E1, null) fails and get() returns E2, so the loop ends and
                // E2 stays.
                while (!holder.compareAndSet(entry, null) && holder.get() === entry) {
                }
                return outcome
            }
            // Each round fetches through source.d and writes the result to holder.b.value as
            // md.m0_2. delayFirst is false only on the first entry, so the first fetch happens at
            // once and every later one comes after the wait.
            10 -> {
                val scope = argB as zb.u_2
                var delayFirst = false
                when (label) {
                    1 -> {
                        val holder = argA as uc.p0_2
                        try {
                            o_2.b(result)
                            // Resume after a suspended fetch; the value is written just as on the
                            // direct path below.
                            holder.b.value = result as md.m0_2
                        } catch (e: CancellationException) {
                            // CancellationException is rethrown so cancellation still ends the
                            // loop; other exceptions are swallowed.
                            throw e
                        } catch (e: Exception) {
                            // A failed refresh is retried on the next round.
                        }
                        // Any resume from a fetch waits before fetching again.
                        delayFirst = true
                    }
                    0, 2 -> o_2.b(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // Refreshes every 15 seconds while the scope is active.
                while (true) {
                    if (delayFirst) {
                        argB = scope
                        argA = null
                        label = 2
                        if (zb.w_2.f(15000L, this) === suspended) return suspended
                    }
                    delayFirst = true
                    // zb.w_2.p(scope) is checked after each wait; false ends the body with unit,
                    // so a stopped scope makes no further fetch.
                    if (!zb.w_2.p(scope)) return unit
                    try {
                        val holder = captured as uc.p0_2
                        val source = argC as app.repository.AdaptyRepository
                        argB = scope
                        argA = holder
                        label = 1
                        val fetched = source.d(this)
                        if (fetched === suspended) return suspended
                        holder.b.value = fetched as md.m0_2
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // A failed refresh is retried on the next round.
                    }
                }
            }
            // Hands the lifecycle from argA, p_2.RESUMED and an i0.z0_2 block built from the
            // context and the two states to r0_2.g, then ends with unit.
            11 -> {
                when (label) {
                    0 -> {
                        o_2.b(result)
                        val lifecycle = argA as w_2
                        val block = i0.z0_2(argB as Context?, argC as d1_2?, captured as d1_2?, null, 2)
                        label = 1
                        if (r0_2.g(lifecycle, p_2.RESUMED, block, this) === suspended) return suspended
                    }
                    1 -> o_2.b(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // If the ObjectRef in argA holds a b2_2, sets its g from zb.w_2.b(runtime.x). It then
            // runs c2_2 with runtime, an e2_2 block and the value of d1.s_2.u(context!!) on
            // runtime.a through zb.w_2.z. Every exit, normal or thrown, calls
            // owner.h().f(observer).
            12 -> {
                val observer = captured as y2_2
                val owner = argC as u_2
                val runtime = argB as f2_2
                when (label) {
                    0 -> {
                        o_2.b(result)
                        val pending = (argA as Ref.ObjectRef<*>).element as b2_2?
                        if (pending != null) {
                            pending.g = zb.w_2.b(runtime.x)
                        }
                        try {
                            label = 1
                            val work = e2_2(runtime, null)
                            val frameClock = d1.s_2.u(context!!)
                            var outcome = zb.w_2.z(runtime.a, c2_2(runtime, work, frameClock, null, 0), this)
                            if (outcome !== suspended) {
                                // Any outcome other than the marker is treated as unit.
                                outcome = unit
                            }
                            if ((if (outcome !== suspended) unit else outcome) === suspended) return suspended
                        } catch (e: Throwable) {
                            owner.h().f(observer)
                            throw e
                        }
                    }
                    1 -> {
                        try {
                            o_2.b(result)
                        } catch (e: Throwable) {
                            owner.h().f(observer)
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                owner.h().f(observer)
                return unit
            }
            // Loads the value for the UUID in argC through source.v and stores it in the state
            // from argD; the state travels in argA across the suspension.
            13 -> {
                val target: d1_2
                val loaded: Any?
                when (label) {
                    0 -> {
                        o_2.b(result)
                        target = captured as d1_2
                        val source = argB as app.repository.AdaptyRepository
                        val id = argC as UUID
                        argA = target
                        label = 1
                        loaded = source.v(id, this)
                        if (loaded === suspended) return suspended
                    }
                    1 -> {
                        target = argA as d1_2
                        o_2.b(result)
                        loaded = result
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                // A non-null result that is not a b2.g_2 throws ClassCastException before the
                // state is written.
                target.value = loaded as b2.g_2?
                return unit
            }
            // Returns at once when the flag state in argB is true, the list in argC is empty, or
            // the busy state in argD is already true. Otherwise it sets busy, awaits one t0.j0_2
            // frame from d1.s_2.u(context!!), and then calls w.y2_2.l on the list state.
            14 -> {
                val busy = captured as d1_2
                when (label) {
                    0 -> {
                        o_2.b(result)
                        if ((argB as d1_2).value as Boolean || ((argC as d1_2).value as List<*>).isEmpty()
                            || busy.value as Boolean
                        ) {
                            return unit
                        }
                        // Busy is set before the first suspension, so a second run that starts
                        // meanwhile returns at the check above.
                        busy.value = java.lang.Boolean.TRUE
                        val frame = t0.j0_2(3)
                        label = 1
                        if (d1.s_2.u(context!!).a(frame, this) === suspended) return suspended
                    }
                    1 -> o_2.b(result)
                    2 -> {
                        o_2.b(result)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val listState = argA as v1_2
                val end = listState.e.g()
                label = 2
                // The amount passed is listState.e.g() minus listState.a.g(); for example, 20 and
                // 5 give 15.
                if (w.y2_2.l(listState, end - listState.a.g(), this) !== suspended) return unit
                return suspended
            }
            // Passes the collector from argA, the list, the context and the source to vc.v_2.k.
            // argA is cleared before that call, so the collector is not held in the slot while
            // suspended.
            15 -> {
                val collector = argA as vc.h_2
                when (label) {
                    0 -> {
                        o_2.b(result)
                        val items = argB as List<*>
                        // A null context throws NullPointerException here, before any call is
                        // made.
                        val appContext = (argC as Context?)!!
                        val source = captured as app.repository.AdaptyRepository
                        argA = null
                        label = 1
                        if (vc.v_2.k(collector, items, appContext, source, this) === suspended) return suspended
                    }
                    1 -> o_2.b(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // While zb.w_2.o(scope.j()) holds, receives each a3_2 from scrollState.f through n and
            // passes it to c3_2.c along with scrollState and scrollState.a. scrollState.g is set
            // to null on every exit, normal or thrown.
            16 -> {
                val scrollState = captured as c3_2
                val scope: zb.u_2
                when (label) {
                    0 -> {
                        o_2.b(result)
                        scope = argC as zb.u_2
                    }
                    // Label 1 resumes after a receive, and the owner and dispatch target saved
                    // before it are used for this event rather than read again.
                    1 -> {
                        val dispatchTarget = argB as n2_2
                        val owner = argA as c3_2
                        scope = argC as zb.u_2
                        try {
                            o_2.b(result)
                            val event = result as a3_2
                            argC = scope
                            argA = null
                            argB = null
                            label = 2
                            if (c3_2.c(owner, dispatchTarget, event, this) === suspended) return suspended
                        } catch (e: Throwable) {
                            scrollState.g = null
                            throw e
                        }
                    }
                    2 -> {
                        scope = argC as zb.u_2
                        try {
                            o_2.b(result)
                        } catch (e: Throwable) {
                            scrollState.g = null
                            throw e
                        }
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                try {
                    while (zb.w_2.o(scope.j())) {
                        // scrollState.a is read anew on each round, so a change between events
                        // takes effect on the next event.
                        val dispatchTarget = scrollState.a
                        val events = scrollState.f
                        argC = scope
                        argA = scrollState
                        argB = dispatchTarget
                        label = 1
                        val received = events.n(this)
                        if (received === suspended) return suspended
                        val event = received as a3_2
                        argC = scope
                        argA = null
                        argB = null
                        label = 2
                        if (c3_2.c(scrollState, dispatchTarget, event, this) === suspended) return suspended
                    }
                } catch (e: Throwable) {
                    scrollState.g = null
                    throw e
                }
                scrollState.g = null
                return unit
            }
            // When animator.c.value differs from the animation in argC, runs s.s0_2 through
            // s.n0_2.a with animator.l, or returns at once if animator.e is null. Otherwise it
            // animates progress from its current value down to 0.0f over a span scaled by that
            // value.
            17 -> {
                val animation = argC as v5.j_2
                val animator = argB as s.y0_2
                when (label) {
                    0 -> {
                        o_2.b(result)
                        val scope = argA as zb.u_2
                        val current = animator.c
                        val progress = animator.i
                        if (current.value != animation) {
                            label = 1
                            val clock = animator.e
                            val outcome = if (clock == null) {
                                unit
                            } else {
                                s.n0_2.a(animator.l, s.s0_2(clock, animator, animation, null), this)
                            }
                            // label is already 1, so a non-suspended outcome simply ends the body.
                            if (outcome !== suspended) return unit
                        } else {
                            // Duration in milliseconds, taken from a nanosecond value.
                            val durationMs = ((captured as t1_2).l.value as Number).toLong() / 1000000
                            val start = progress.g()
                            // Example: progress 0.4 and a stored 500000000 give 500 ms and a spec
                            // of 200 ms; toInt truncates, so 0.333 gives 166.
                            val spec = s.d_2.u((progress.g() * durationMs).toInt(), 0, null, 6)
                            val block = a1.c_2(scope, animator, animation, 11)
                            label = 2
                            if (s.d_2.f(start, 0.0f, spec, block, this, 4) !== suspended) return unit
                        }
                        return suspended
                    }
                    1, 2 -> o_2.b(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Hands the whole job to wc.a_2.n with the source, the two states and the handler,
            // ending with unit.
            18 -> {
                when (label) {
                    0 -> {
                        o_2.b(result)
                        val source = argB as app.repository.AdaptyRepository
                        val first = argC as d1_2
                        val second = captured as d1_2
                        val handler = argA as wc.l_2
                        label = 1
                        if (wc.a_2.n(source, first, second, handler, this) === suspended) return suspended
                    }
                    1 -> o_2.b(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
            // Makes two calls in order: source.T with the id from q4_2.a, then yc.h_2.x with the
            // two states and the same source. Label 1 resumes between them and label 2 after the
            // second.
            19 -> {
                val source = argA as app.repository.AdaptyRepository
                when (label) {
                    0 -> {
                        o_2.b(result)
                        val id = (argB as q4_2).a
                        label = 1
                        if (source.T(id, this) === suspended) return suspended
                    }
                    1 -> o_2.b(result)
                    2 -> {
                        o_2.b(result)
                        return unit
                    }
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                val first = argC as d1_2
                val second = captured as d1_2
                label = 2
                if (yc.h_2.x(first, second, source, this) !== suspended) return unit
                return suspended
            }
            else -> {
                when (label) {
                    0 -> {
                        o_2.b(result)
                        val pager = argA as c0.a0_2
                        val callback = argB as ob.c_2<*, *>
                        val target = argC as a1.v0
                        val range = captured as tb.d_2
                        label = 1
                        val outcome = d1.s_2.F(c0.d_2(pager, 1)).c(dc.j_2(pager, callback, target, range, 3), this)
                        if ((if (outcome !== suspended) unit else outcome) === suspended) return suspended
                    }
                    1 -> o_2.b(result)
                    else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                return unit
            }
        }
    }
}
