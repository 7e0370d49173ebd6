/*
 * Puts several unrelated suspend blocks behind one invoke operator. Each constructor fixes the
 * branch index j and parks its arguments in the untyped fields l to q, and invoke(receiver) casts
 * them back to what that branch expects. A field therefore has to be filled by the constructor
 * that matches j, or the cast fails at run time. Branch 0 waits on a lifecycle observer, 1 passes
 * data through a list, 2 drains a channel, 3 claims a mutator slot and then runs a block under a
 * lock, and the rest hand off to screen, chat and pointer helpers.
 */
package androidx.lifecycle

import android.content.SharedPreferences
import androidx.compose.runtime.MutableState
import chat.runChatUpdate
import app.repository.AdaptyRepository
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import app.models.Memory
import app.models.ObligationDetail
import app.screens2.KeyedOnceTracker
import onboarding.correctRow
import onboarding.findRowToCorrect
import screens.loadScreenData
import java.util.ArrayList
import java.util.UUID

/**
 * Several suspend blocks sharing one class: [j] selects the block, and [l] to [q] hold the
 * values it captured.
 */
class k0_2 {
    /**
     * Constructors 1, 2, 5 and 6 set j to 0, 2, 1 and 3. The two general constructors take j from
     * the caller, and any value not matched by 0 to 6 falls to the else branch.
     */
    val j: Int
    /**
     * Only the seven-argument constructor sets l, which is read by branch 5 and the else branch.
     */
    var l: Any? = null
    var m: Any? = null
    var n: Any? = null
    var o: Any? = null
    /**
     * p and q are read-only and every constructor assigns them, while l to o stay null unless the
     * constructor in use sets them.
     */
    val p: Any?
    val q: Any?

    constructor(
        registry: LifecycleRegistry,
        state: Lifecycle.State,
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit
    ) {
        // Branch 0 layout: n holds the registry, o the target state, p the scope and q the block.
        j = 0
        n = registry
        o = state
        p = scope
        q = block
    }

    /**
     * Branch 2 layout: n holds the channel being drained, and o, p and q are passed on to every
     * launched i0_2.
     */
    constructor(
        channel: Channel<Any?>,
        target: s.c_2,
        firstState: MutableState<*>,
        secondState: MutableState<*>
    ) {
        j = 2
        n = channel
        o = target
        p = firstState
        q = secondState
    }

    /**
     * Used for branches that read l, such as 5 and the else branch.
     */
    constructor(
        l: Any?,
        m: Any?,
        n: Any?,
        o: MutableState<*>,
        p: MutableState<*>,
        q: MutableState<*>,
        j: Int
    ) {
        this.j = j
        this.l = l
        this.m = m
        this.n = n
        this.o = o
        this.p = p
        this.q = q
    }

    /**
     * Leaves l null, so it suits branches 4 and 6, which never read l.
     */
    constructor(m: Any?, n: Any?, o: Any?, p: Any?, q: Any?, j: Int) {
        this.j = j
        this.m = m
        this.n = n
        this.o = o
        this.p = p
        this.q = q
    }

    /**
     * Branch 1 layout: n and o stay null.
     */
    constructor(migrations: List<*>, cleanUps: ArrayList<*>) {
        j = 1
        p = migrations
        q = cleanUps
    }

    constructor(mutatorMutex: s.n0_2, block: suspend () -> Any?) {
        j = 3
        p = mutatorMutex
        q = block
    }

    suspend operator fun invoke(receiver: Any?): Any? {
        when (j) {
            0 -> {
                val registry = n as LifecycleRegistry
                // Returns at once so that no observer is added to a registry that is already
                // destroyed.
                if (registry.currentState == Lifecycle.State.DESTROYED) return Unit
                // These holders are handed to j0_2 and read again in finally, so whatever they
                // hold at the end gets cancelled or removed.
                val launchedJob = Ref.ObjectRef<Job?>()
                val observer = Ref.ObjectRef<LifecycleObserver?>()
                try {
                    // Suspends until the continuation handed to j0_2 is resumed, or until the
                    // caller is cancelled, and either way finally runs.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val state = o as Lifecycle.State
                        // For example STARTED maps to ON_START and ON_STOP, while INITIALIZED and
                        // DESTROYED give null for both events.
                        val startEvent: Lifecycle.Event? = when (state) {
                            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
                            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
                            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
                            else -> null
                        }
                        val stopEvent: Lifecycle.Event? = when (state) {
                            Lifecycle.State.CREATED -> Lifecycle.Event.ON_DESTROY
                            Lifecycle.State.STARTED -> Lifecycle.Event.ON_STOP
                            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_PAUSE
                            else -> null
                        }
                        // Each call gets its own Mutex.
                        val eventObserver = j0_2(
                            startEvent,
                            launchedJob,
                            p as CoroutineScope,
                            stopEvent,
                            continuation,
                            Mutex(),
                            q as suspend CoroutineScope.() -> Unit
                        )
                        observer.element = eventObserver
                        // LifecycleRegistry replays events up to its current state to an observer
                        // it has just added.
                        registry.addObserver(eventObserver)
                    }
                } finally {
                    launchedJob.element?.cancel()
                    observer.element?.let { registry.removeObserver(it) }
                }
                return Unit
            }
            1 -> {
                val migrations = p as List<d5.d_2>
                val cleanUps = q as ArrayList<Any?>
                var data = receiver
                for (migration in migrations) {
                    // An entry counts only when a(data) returns true. With three entries where
                    // only the second matches, cleanUps gains one item and data is replaced once.
                    if (migration.a(data) as Boolean) {
                        cleanUps.add(b5.e_2(migration, null, 0))
                        data = migration.b.c(
                            d5.f_2(migration.e.value as SharedPreferences, migration.f),
                            data
                        )
                    }
                }
                // With an empty list, or when no entry matches, the receiver comes back unchanged.
                return data
            }
            2 -> {
                val scope = receiver as CoroutineScope
                val channel = n as Channel<Any?>
                // The loop ends only when the channel is closed.
                for (value in channel) {
                    // Prefer the newest queued value over the one just received.
                    val latest = channel.tryReceive().getOrNull() ?: value
                    // With A, B and C queued, A is received and B is launched in its place. The
                    // next pass receives C, and since nothing else is queued, C itself is
                    // launched.
                    scope.launch(
                        block = i0_2(
                            latest,
                            o as s.c_2,
                            p as MutableState<*>,
                            q as MutableState<*>,
                            null,
                            6
                        )
                    )
                }
                return Unit
            }
            3 -> {
                val mutatorMutex = p as s.n0_2
                val scope = receiver as CoroutineScope
                // Wraps the receiver's Job so that a later claimant can cancel this block. The !!
                // throws if the context has no Job.
                val mutator = s.m0_2(scope.coroutineContext[Job]!!)
                val currentMutator = mutatorMutex.a
                // Take over the mutator slot, cancelling whoever held it.
                while (true) {
                    val oldMutator = currentMutator.get() as s.m0_2?
                    if (oldMutator != null && s.l0_2.Default < s.l0_2.Default) {
                        throw CancellationException("Current mutation had a higher priority")
                    }
                    // If another claimant swaps the slot between get and compareAndSet, the loop
                    // reads it again. Once this claimant wins, the previous holder is cancelled.
                    if (currentMutator.compareAndSet(oldMutator, mutator)) {
                        oldMutator?.a?.cancel(dc.l_2(1, "Mutation interrupted"))
                        break
                    }
                }
                // The previous holder is cancelled before this block waits for the lock, so the
                // blocks never overlap.
                return mutatorMutex.b.withLock {
                    try {
                        (q as suspend () -> Any?)()
                    } finally {
                        // Clears the slot only if it still holds this mutator, so a newer claimant
                        // is not wiped out.
                        currentMutator.compareAndSet(mutator, null)
                    }
                }
            }
            4 -> {
                val collector = receiver as ld.k_2
                val detailState = m as MutableState<*>
                val repository = n as AdaptyRepository
                val tracker = o as KeyedOnceTracker
                val uuid = p as UUID
                val otherState = q as MutableState<*>
                // A null detail gives an empty list. When findRowToCorrect finds no row, the
                // result is the message string instead of the correctRow result.
                val rows = (detailState.value as ObligationDetail?)?.rows ?: emptyList()
                val row = findRowToCorrect(rows)
                return if (row == null) {
                    "Nothing to correct here."
                } else {
                    correctRow(repository, tracker, uuid, detailState, otherState, row, collector)
                }
            }
            5 -> {
                // Branch 5 ignores the receiver.
                runChatUpdate(
                    m as AdaptyRepository,
                    n as MutableState<*>,
                    o as MutableState<*>,
                    p as MutableState<*>,
                    q as MutableState<*>,
                    l as Memory
                )
                return Unit
            }
            6 -> {
                val scope = receiver as CoroutineScope
                val pointerScope = m as o2.z_2
                // The cast allows p to be a non-null Function3, while n, o and q may be null.
                val pressScope = w.p1_2(pointerScope)
                w.y2_2.f(
                    pointerScope,
                    w.s2_2(
                        scope,
                        pressScope,
                        n as Function1<*, *>?,
                        o as Function1<*, *>?,
                        p as Function3<*, *, *, *>,
                        q as Function1<*, *>?,
                        null
                    )
                )
                return Unit
            }
            else -> {
                // Handles j equal to 7 and any value left unmatched.
                val loadingState = q as MutableState<Boolean>
                try {
                    loadScreenData(
                        l as MutableState<*>,
                        m as MutableState<*>,
                        n as AdaptyRepository,
                        o as MutableState<*>,
                        p as MutableState<*>,
                        false
                    )
                } finally {
                    // Resets the flag even when loadScreenData throws or is cancelled.
                    loadingState.value = false
                }
                return Unit
            }
        }
    }
}
