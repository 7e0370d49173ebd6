/*
 * Packs many unrelated suspend lambdas into one function object: `entryId` picks the branch that
 * `invoke` runs, and the captured values travel in the read-only fields `extra`, `receiver` and
 * `payload`. Each secondary constructor fixes that mapping for one shape of capture, accepts a
 * completion continuation and does not store it. `invoke` casts the fields back per branch, while
 * `p1` carries the caller's argument, which may be a `CoroutineScope`, a `FlowCollector` or a
 * plain value. Entry 29 wraps its caller block in a new instance with entry 28, so the block runs
 * between setting and clearing a busy flag.
 */
package app.ui

import android.content.BroadcastReceiver
import android.content.Context
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.receiver.BroadcastData
import app.repository.KeyedJobRunner
import app.repository.PreferencesRepository
import app.repository.ScreenState
import app.screens2.KeyedOnceTracker
import app.screens2.MainViewModel
import app.screens2.syncState
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.consumeEach
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

/**
 * Suspend block whose behaviour is selected by [entryId]; the captured values
 * are held in [extra], [receiver] and [payload]. Entries 5 and 6 (a page read for stitching, a
 * document decoded from its uri) are app/documents/PageStitching.kt, entry 27 (an answer copied) is
 * app/ui/AnswerCopy.kt.
 */
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
class SuspendBlock private constructor(
    val entryId: Int,
    val decodeParam: Int,
    val extra: Any?,
    val receiver: Any?,
    val payload: Any?
) : suspend (Any?) -> Any? {

    /**
     * Neither `completion` nor `flag` is kept, and `payload` is left null, so a branch reached
     * through this constructor may only read `extra` and `receiver`.
     */
    constructor(entryId: Int, completion: Continuation<*>?, extra: Any?, receiver: Any?, flag: Boolean) :
        this(entryId, 0, extra, receiver, null)

    /**
     * Fixed to entry 8: the block is queued for `store`'s consumer and the caller suspends on its
     * acknowledgement; the block goes into `receiver` and the store into `payload`.
     */
    constructor(store: b5.b0_2, block: suspend (Any?) -> Any?, completion: Continuation<*>?) :
        this(8, 0, null, block, store)

    constructor(receiver: Any?, completion: Continuation<*>?, entryId: Int) :
        this(entryId, 0, null, receiver, null)

    constructor(payload: Any?, receiver: Any?, completion: Continuation<*>?, entryId: Int) :
        this(entryId, 0, null, receiver, payload)

    constructor(payload: Any?, extra: Any?, receiver: Any?, completion: Continuation<*>?, entryId: Int) :
        this(entryId, 0, extra, receiver, payload)

    constructor(receiver: Any?, block: suspend (Any?) -> Any?, completion: Continuation<*>?, entryId: Int) :
        this(entryId, 0, null, receiver, block)

    /**
     * Fixed to entry 13; the key is recomputed into the tracker's `runningKeys` once the block
     * ends, normally or not.
     */
    constructor(block: suspend () -> Any?, tracker: KeyedOnceTracker, key: String, completion: Continuation<*>?) :
        this(13, 0, tracker, key, block)

    /**
     * Fixed to entry 25, which mirrors entry 13 but updates `keysFlow` only while the runner's
     * scope is still active.
     */
    constructor(block: suspend () -> Any?, runner: KeyedJobRunner, key: String, completion: Continuation<*>?) :
        this(25, 0, runner, key, block)

    /**
     * Fixed to entry 16; `defaultValue` is stored in `extra` and is what the read returns when the
     * key is absent.
     */
    constructor(repository: PreferencesRepository, key: f5.d_2, defaultValue: Any?, completion: Continuation<*>?) :
        this(16, 0, defaultValue, key, repository)

    /**
     * Fixed to entry 29, which has no case of its own and is handled by the final `else` branch.
     */
    constructor(state: w.m_2, priority: MutatePriority, block: suspend (Any?) -> Any?, completion: Continuation<*>?) :
        this(29, 0, state, priority, block)

    /**
     * The result is `Unit` for most entries; entries 8, 16 and 17 return the value their branch
     * produces.
     */
    override suspend fun invoke(p1: Any?): Any? {
        return when (entryId) {
            // The scope is cancelled only after the block returns; if the block throws, control
            // leaves before `cancel` runs.
            0 -> {
                (payload as suspend (Any?) -> Any?).invoke(extra)
                (receiver as CoroutineScope).cancel(ScopeFinishedException())
                Unit
            }
            1 -> {
                val scope = p1 as CoroutineScope
                val latest = kotlin.jvm.internal.w_2()
                snapshotFlow(receiver as () -> Any?)
                    .collect(CollectorTask(latest, scope, payload as suspend (Any?) -> Any?, 0) as FlowCollector<Any?>)
                Unit
            }
            // `p1` must already be an `a1.r1_2`; the other argument is read from the receiver's
            // `n` at call time.
            2 -> {
                (payload as suspend (Any?, Any?) -> Any?).invoke((receiver as a1.b0_2).n, p1 as a1.r1_2)
                Unit
            }
            // Same call as entry 2, but `p1` arrives as a `Pair` whose first element is cast to
            // `a1.r1_2` and whose second is passed through uncast.
            3 -> {
                val pair = p1 as Pair<*, *>
                (payload as suspend (Any?, Any?, Any?) -> Any?)
                    .invoke((receiver as a1.b0_2).n, pair.first as a1.r1_2, pair.second)
                Unit
            }
            // The `finally` block runs even when `target.c` throws or is cancelled; when
            // `target.b()` is true, it suspends until `flag` emits a value accepted by
            // `WaitCondition`.
            4 -> {
                val flag = extra as MutableStateFlow<Boolean>
                val target = receiver as z0.s7_2
                try {
                    flag.value = true
                    target.c(MutatePriority.PreventUserInput)
                } finally {
                    if (target.b()) {
                        flag.first(WaitCondition(target, null) as suspend (Boolean) -> Boolean)
                    }
                }
                Unit
            }
            7 -> {
                val collector = p1 as FlowCollector<Any?>
                val store = receiver as b5.b0_2
                // The state is read under the context returned by `store.h.j()`, and the emitted
                // value depends on its runtime type.
                val state = withContext(
                    store.h.j(),
                    b5.l_2(store, null, 2) as suspend CoroutineScope.() -> Any?
                ) as b5.u0
                // Only a `b5.c_2` state emits a first value; a `b5.m0_2` state ends collection
                // with nothing emitted, while the other two cases throw.
                if (state is b5.c_2) {
                    collector.emit(state.b)
                } else if (state is b5.v0) {
                    throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                } else if (state is b5.o0_2) {
                    throw state.b
                } else if (state is b5.m0_2) {
                    return Unit
                }
                // Built only after the first value has been emitted, so the collector sees the
                // current value before any further updates.
                val updates = cc.j_2(
                    b5.q_2(
                        FlowStage(
                            FlowStage(FlowStage(b5.l_2(store, null, 0), store.m.g), b5.m_2(2, null, 0), 3),
                            ad.x_2(state, null, 1)
                        )
                    ),
                    b5.n_2(store, null)
                )
                collector.emitAll(updates)
                Unit
            }
            8 -> {
                val store = payload as b5.b0_2
                val scope = p1 as CoroutineScope
                // The branch's result is whatever value `ack` is completed with, so the caller
                // stays suspended until that happens.
                val ack = CompletableDeferred<Any?>()
                val message = b5.n0_2(receiver as suspend (Any?) -> Any?, ack, store.m.n(), scope.coroutineContext)
                val actor = store.q
                val result = (actor.i as SendChannel<Any?>).trySend(message)
                // A closed channel raises its stored cause, or a `ClosedSendChannelException` if
                // none was recorded; any other send failure trips the following `check`.
                if (result.isClosed) {
                    throw result.exceptionOrNull() ?: ClosedSendChannelException("Channel was closed normally")
                }
                check(result.isSuccess)
                // Start the consumer only for the first pending message
                if (((actor.j as ia.c_2).g as AtomicInteger).getAndIncrement() == 0) {
                    (actor.g as CoroutineScope).launch(
                        block = SuspendTask(actor, null, 6) as suspend CoroutineScope.() -> Unit
                    )
                }
                ack.await()
            }
            9 -> {
                val pendingResult = payload as BroadcastReceiver.PendingResult
                try {
                    // `withTimeout` cancels the work after 9000 ms and throws
                    // `TimeoutCancellationException`, and the `finally` block still finishes the
                    // pending broadcast.
                    withTimeout(
                        9000L,
                        SuspendTask(extra as MainViewModel, receiver as BroadcastData, null, 8) as suspend CoroutineScope.() -> Unit
                    )
                } finally {
                    pendingResult.finish()
                }
                Unit
            }
            10 -> {
                (payload as d1.e2_2).c(p1 as CoroutineScope, receiver as d1.e_2)
                Unit
            }
            11 -> {
                val flow = receiver as Flow<Any?>
                val context = payload as CoroutineContext
                val scope = p1 as d1.u1_2
                // With an empty context the flow is collected in the caller's own context;
                // otherwise collection is moved into `context` through `withContext`.
                if (context == EmptyCoroutineContext) {
                    flow.collect(d1.w2(scope, 0) as FlowCollector<Any?>)
                } else {
                    withContext(context, SuspendTask(flow, scope, null, 9) as suspend CoroutineScope.() -> Unit)
                }
                Unit
            }
            12 -> {
                (payload as FlowCollector<Any?>).emitAll((receiver as dc.e_2).g(p1 as CoroutineScope))
                Unit
            }
            13 -> {
                val key = receiver as String
                val runningKeys = (extra as KeyedOnceTracker).runningKeys
                try {
                    (payload as suspend () -> Any?).invoke()
                } finally {
                    // Runs whether the block returns, throws or is cancelled, so the key's entry
                    // in `runningKeys` is recomputed from the set's current value in every case.
                    runningKeys.value = bb.h0_2.a(runningKeys.value as Set<*>, key)
                }
                Unit
            }
            14 -> {
                val node = payload as f0.h_2
                val contentNode = node.t
                val request = f0.f_2(node, extra as u2.f1_2, receiver as d5.a_2)
                val bounds = request.a() as a2.c_2?
                if (bounds != null && !w.h_2.Q0(contentNode, bounds, 0L, 0L, 3)) {
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val entry = w.f_2(request, continuation)
                        val queue = contentNode.x
                        val requests = queue.f as e1.e_2
                        val requestBounds = request.a() as a2.c_2?
                        if (requestBounds == null) {
                            continuation.resume(Unit)
                        } else {
                            // The cancellation handler is registered before insertion, so a
                            // request cancelled later is passed to `s.u1_2` with the queue and its
                            // entry.
                            continuation.invokeOnCancellation(s.u1_2(22, queue, entry) as (Throwable?) -> Unit)
                            // Insert after the newest request that contains this one, cancelling non-overlapping ones
                            var inserted = false
                            // The scan walks from the newest entry to the oldest; an entry whose
                            // bounds are null is skipped and does not stop the scan.
                            for (i in requests.h - 1 downTo 0) {
                                val otherBounds = (requests.f[i] as w.f_2).a.a() as a2.c_2?
                                if (otherBounds != null) {
                                    val intersection = requestBounds.e(otherBounds)
                                    if (intersection == requestBounds) {
                                        requests.a(i + 1, entry)
                                        inserted = true
                                        break
                                    }
                                    // Everything from index `i` up to the newest entry is
                                    // cancelled, not only entry `i`, and the scan then moves on to
                                    // older entries. For example, with two queued entries where
                                    // both fail both tests, the first pass cancels index 1 and the
                                    // second cancels indices 1 and 0.
                                    if (intersection != otherBounds) {
                                        val cause = CancellationException("bringIntoView call interrupted by a newer, non-overlapping call")
                                        for (j in requests.h - 1 downTo i) {
                                            (requests.f[j] as w.f_2).b.cancel(cause)
                                        }
                                    }
                                }
                            }
                            if (!inserted) {
                                // Reached when no queued entry passed the first test, so the new
                                // entry becomes the oldest.
                                requests.a(0, entry)
                            }
                            // `R0(0L)` is started only when `A` is false.
                            if (!contentNode.A) {
                                contentNode.R0(0L)
                            }
                        }
                    }
                }
                Unit
            }
            15 -> {
                val target = extra as o0.k_2
                try {
                    // `w` is invoked before the call and `x` in `finally`, so `x` still runs if
                    // `a(target)` throws.
                    target.w?.d()
                    (receiver as p0.e_2).a(target)
                } finally {
                    target.x?.d()
                }
                Unit
            }
            16 -> {
                val repository = payload as PreferencesRepository
                // Only the first stored snapshot is read; a flow that emits nothing yields null
                // and falls through to the default.
                val prefs = (repository.dataStore.g as b5.f_2).r().firstOrNull() as f5.b_2?
                if (prefs != null) {
                    var value = prefs.a[receiver as f5.d_2]
                    // A byte array is copied so the caller cannot change the array held in the
                    // preferences.
                    if (value is ByteArray) {
                        value = value.copyOf()
                    }
                    if (value != null) {
                        return value
                    }
                }
                // Returned when there are no preferences or the key maps to null; for example, a
                // missing key read with default 0 yields 0.
                extra
            }
            17 -> (payload as PreferencesRepository).dataStore.n(
                f5.c_2(i0.z0_2(extra as f5.d_2, receiver as Long, null, 1), null, 1)
            )
            18 -> {
                val source = payload as s.t1_2
                snapshotFlow(b5.f0_2(8, source) as () -> Any?)
                    .collect(CollectorTask(p1 as d1.u1_2, source, receiver as d1.d1_2, 3) as FlowCollector<Any?>)
                Unit
            }
            19 -> {
                val target = receiver as s.y0_2
                target.h?.d(target, s.d_2.j, target.g)
                // The continuation is resumed and then cleared under the lock `k`, so a second
                // pass finds `j` null and does not resume the same continuation twice.
                target.k.withLock {
                    target.d = target.b.value
                    target.j?.resume(target.b.value)
                    target.j = null
                }
                Unit
            }
            20 -> {
                val viewModel = payload as MainViewModel
                val state = receiver as d1.d1_2
                val scope = p1 as CoroutineScope
                // The first sync runs at once, and later ones run at about 6 s, 12 s and so on;
                // cancellation during `delay` ends the loop with a `CancellationException`.
                syncState(viewModel, state)
                // Repeat every six seconds while the scope is active
                while (scope.isActive) {
                    delay(6000L)
                    syncState(viewModel, state)
                }
                Unit
            }
            21 -> {
                snapshotFlow(StateReader(payload as d1.x2, 3) as () -> Any?)
                    .collect(CollectorAction(5, receiver as s.c_2, p1 as CoroutineScope) as FlowCollector<Any?>)
                Unit
            }
            // The handle may be null; it is disposed only after `b` returns.
            22 -> {
                (payload as y.l_2).b(extra as y.m_2)
                (receiver as DisposableHandle?)?.dispose()
                Unit
            }
            23 -> {
                (payload as y.l_2).b(extra as y.j_2)
                (receiver as DisposableHandle?)?.dispose()
                Unit
            }
            // `repeatOnLifecycle` starts the block each time the lifecycle reaches STARTED,
            // cancels it when the lifecycle drops below that state, and returns only once the
            // lifecycle is destroyed.
            24 -> {
                (payload as androidx.lifecycle.w_2).repeatOnLifecycle(
                    Lifecycle.State.STARTED,
                    androidx.lifecycle.i0_2(extra as MainViewModel, receiver as ScreenState, null, 10) as suspend CoroutineScope.() -> Unit
                )
                Unit
            }
            25 -> {
                val key = receiver as String
                val runner = extra as KeyedJobRunner
                try {
                    (payload as suspend () -> Any?).invoke()
                } finally {
                    // Once the runner's scope is no longer active, the key set is left unchanged.
                    if (runner.scope.isActive) {
                        runner.keysFlow.d(bb.h0_2.a(runner.keysState.a() as Set<*>, key))
                    }
                }
                Unit
            }
            26 -> {
                (receiver as ReceiveChannel<Any?>).consumeEach {
                    v2.q1_2.b.set(false)
                    // Only the check runs under the lock `s1.l_2.c`; `s1.l_2.a()` is called after
                    // the lock has been released.
                    val hasChanges = synchronized(s1.l_2.c) {
                        val modified = s1.l_2.j.h
                        modified != null && modified.h()
                    }
                    if (hasChanges) {
                        s1.l_2.a()
                    }
                }
                Unit
            }
            // Entry 28 is built by the `else` branch; `p1` is the receiver passed in by
            // `mutateWith`.
            28 -> runWithBusyFlag(p1)
            else -> {
                // Entry 29 lands here; the caller's block is wrapped in entry 28 so that it runs
                // under `state.c.mutateWith` with the given priority.
                val state = extra as w.m_2
                state.c.mutateWith(
                    state.b,
                    receiver as MutatePriority,
                    SuspendBlock(state, payload as suspend (Any?) -> Any?, null, 28) as suspend w.l_2.() -> Unit
                )
                Unit
            }
        }
    }

    /**
     * The busy flag is set before the block runs and cleared in `finally`, so it drops back to
     * false even when the block throws or is cancelled.
     */
    private suspend fun runWithBusyFlag(state: Any?): Unit {
        val busy = (receiver as w.m_2).d
        busy.value = true
        try {
            (payload as suspend (Any?) -> Any?).invoke(state)
        } finally {
            busy.value = false
        }
        return Unit
    }
}
