/*
 * Runs one of several suspend routines, chosen by the integer kind fixed at construction. invoke
 * casts the stored argument, the captured value and its own input to the types that branch
 * expects. Each routine collects a flow, waits on a channel or job, or drives an animation or
 * mutation. Only runWithJob hands back a value, the received element, and any kind without its own
 * branch goes to runIdleStop.
 */
package app.chat

import app.account.AccountDeleteViewModel
import android.os.SystemClock
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatePriority
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.account.ui.CategorySaver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import app.repository.AdaptyRepository
import kotlin.math.abs
import kotlin.math.log10

class RecorderCoroutine(private val kind: Int, private val argument: Any?, private val captured: Any?) {
    /**
     * Each kind must be built with an argument, captured value and input of the types its branch
     * casts to. A mismatch throws ClassCastException when invoke runs, though generic type
     * arguments such as State<Boolean> are not checked.
     */
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(input: Any?): Any? = when (kind) {
        // Kinds 0 (transcribe) and 1 (the level meter) moved to InitCoroutine and DictationRecorder,
        // kind 2 (the seconds countdown) to SecondsCountdown.
        3 -> runRecorderFlow(argument as z0.y1_2, captured as State<Boolean>)
        4 -> runDecay(captured as w.i1, input as CoroutineScope)
        5 -> runInputMode(argument as w.l1_2, captured as suspend Any?.() -> Unit)
        6 -> runWithJob(input as CoroutineScope, captured as Channel<*>)
        7 -> runFling(argument as w.v_2, captured as w.h2_2)
        8 -> runStop(argument as Job, captured as w.p1_2)
        9 -> runCategorySave(argument as CategorySaver, captured as () -> Unit)
        10 -> runActionWrapper(captured as y0.a_2, input as CoroutineScope)
        11 -> runScrollAnimator(argument as e2.a_2, captured as s.j_2)
        // Kind 12 (the export request) stands at its call site, ChoiceScreenContent in app/account/MeScreenParts.kt.
        13 -> runSessionSlider(argument as y.k_2, captured as s1.o_2)
        14 -> runSliderDrag(argument as z0.k_2, captured as s.b1_2)
        else -> runIdleStop(argument as y.k_2, captured as MutableIntState)
    }

    private suspend fun runRecorderFlow(holder: z0.y1_2, state: State<Boolean>) {
        snapshotFlow(s0.l_2(12, holder)).collect(b5.p_2(4, state))
    }

    private suspend fun runDecay(animation: w.i1, scope: CoroutineScope) {
        try {
            // isActive is checked only between events, and receive suspends until the next one
            // arrives; cancelling while suspended there throws and leaves the loop through
            // finally.
            while (scope.isActive) {
                val event = animation.g.receive() as w.e1_2
                val first = animation.c.u(w.j1_2.a)
                val second = animation.c.u(w.j1_2.b)
                w.i1.c(animation, animation.a, event, first, second)
            }
        } finally {
            // Runs on every exit, whether the scope went inactive, the coroutine was cancelled or
            // a step threw, so h never keeps its old value after this routine ends.
            animation.h = null
        }
    }

    private suspend fun runInputMode(mode: w.l1_2, content: suspend Any?.() -> Unit) {
        mode.a.f(MutatePriority.UserInput, content)
    }

    private suspend fun runWithJob(scope: CoroutineScope, channel: Channel<*>): Any? {
        // The empty child job is cancelled in finally however receive ends, whether normally, by
        // cancellation or by ClosedReceiveChannelException on a closed channel.
        val holder = scope.launch {}
        try {
            return channel.receive()
        } finally {
            holder.cancel()
        }
    }

    private suspend fun runFling(target: w.v_2, owner: w.h2_2) {
        // For example, target.b true gives -1.0f, so r3.q_2.f gets the sign flipped before the
        // result reaches logic.b.
        val sign = if (target.b) -1.0f else 1.0f
        val logic = owner.S
        val velocity = r3.q_2.f(sign, target.a)
        logic.b(velocity, false)
    }

    private suspend fun runStop(job: Job, owner: w.p1_2) {
        // owner.e() runs only after the job completes; if this coroutine is cancelled while
        // joining, join throws and e is never called.
        job.join()
        owner.e()
    }

    private suspend fun runCategorySave(save: CategorySaver, completion: () -> Unit) {
        save.run(completion)
    }

    private suspend fun runActionWrapper(node: y0.a_2, scope: CoroutineScope) {
        node.t.a().collect(a1.t1_2(7, node, scope))
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runScrollAnimator(animator: e2.a_2, spec: s.j_2) {
        (animator.c as Animatable<Float, *>).animateTo(0f, spec)
    }

    private suspend fun runSessionSlider(source: y.k_2, interactions: s1.o_2) {
        source.a().collect(b5.p_2(5, interactions))
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun runSliderDrag(holder: z0.k_2, spec: s.b1_2) {
        val selection = holder.a
        // Animates only when the current value is not already at the selected anchor.
        if ((selection.b() != 0 || z0.k_2.j((holder.f.e.value as Number).toFloat()) != z0.k_2.j(holder.d)) &&
            (selection.b() != 1 || z0.k_2.j((holder.f.e.value as Number).toFloat()) != z0.k_2.j(holder.e))
        ) {
            // b() equal to 0 targets holder.d, and any other value targets holder.e. With b()
            // equal to 2, both clauses above are true, so it always animates toward e.
            val target = if (selection.b() == 0) holder.h(holder.d) else holder.h(holder.e)
            // PreventUserInput keeps user input from taking over the mutation until the animation
            // to target finishes.
            holder.g.mutate(
                MutatePriority.PreventUserInput,
                z0.i(holder, target, spec, null, 0) as suspend () -> Unit,
            )
        }
    }

    private suspend fun runIdleStop(source: y.k_2, count: MutableIntState) {
        source.a().collect(b5.p_2(6, count))
    }
}
