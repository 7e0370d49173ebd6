/*
 * Wraps several UI actions as one suspend function type that takes a single untyped argument:
 * saving a reminder window, watching the animation scale, streaming a chat reply, dictation,
 * deleting a conversation, reading a picture and priority-ordered mutation. Each constructor picks
 * a companion factory, and the lambda it returns is stored as the body. Calling invoke forwards
 * the argument to that body, which casts it to a CoroutineScope, a FlowCollector or a ReplySink,
 * or else ignores it. Most actions report by writing into Compose MutableState holders captured at
 * construction. Building an instance runs nothing; all work happens inside invoke.
 */
package app.ui

import android.content.ContentResolver
import android.content.Context
import android.database.ContentObserver
import android.graphics.Bitmap
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.MutableState
import app.chat.ChatRequest
import app.chat.ChatState
import app.chat.ChatThread
import app.chat.ReplySink
import app.chat.VoiceInput
import app.chat.deleteConversation
import app.chat.navigate
import app.chat.startDictation
import app.chat.streamReply
import app.letter.loadFirstBitmap
import app.letter.readPicture
import app.reminders.ReminderTimes
import app.repository.AdaptyRepository as AppRepository
import app.session.SheetHost
import app.session.TabNavigator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import java.util.UUID
import java.util.concurrent.CancellationException

/**
 * Suspend body chosen by the constructor; every call to [invoke] runs that body
 * with the values captured at construction.
 */
@Suppress("UNCHECKED_CAST")
class ReminderActionCoroutine private constructor(
    private val body: suspend (Any?) -> Any?
) : suspend (Any?) -> Any? {

    /**
     * Invoking needs a FlowCollector<Float> argument. Values are re-read only when an element
     * arrives on changes, so whatever sends into that channel sets how often an emission happens.
     */
    constructor(
        resolver: ContentResolver,
        uri: Uri,
        observer: ContentObserver,
        changes: Channel<Unit>,
        context: Context
    ) : this(animationScaleUpdates(resolver, uri, observer, changes, context))

    /**
     * This typed route builds the same body as the fallback branch of the kind-based constructor.
     */
    constructor(
        repository: AppRepository,
        fromTime: MutableState<Pair<Int, Int>>,
        toTime: MutableState<Pair<Int, Int>>,
        reminderText: MutableState<String>,
        status: MutableState<String?>,
        reminders: MutableState<List<Any?>>
    ) : this(saveReminderWindow(repository, fromTime, toTime, reminderText, status, reminders))

    /**
     * The kind value picks the factory, and each slot is cast unchecked to the type that factory
     * needs, so a wrong type fails here at construction rather than inside invoke. Any kind
     * outside 4 to 7 builds saveReminderWindow, which ignores first and reads second through
     * seventh; for example, kind 0 treats second as the repository.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        sixth: Any?,
        seventh: Any?,
        kind: Int
    ) : this(
        when (kind) {
            // For kind 4 the slots are, in order, the repository, the context, the sheet host, the
            // tab navigator, two pass-through states and the notice-visible flag.
            4 -> showAiNotice(
                first as AppRepository,
                second as Context,
                third as SheetHost,
                fourth as TabNavigator,
                fifth as MutableState<*>,
                sixth as MutableState<*>,
                seventh as MutableState<Boolean>
            )
            // For kind 5, fifth must be a ChatState; every other slot except the first goes
            // straight to startDictation.
            5 -> dictate(
                first as AppRepository,
                second as VoiceInput,
                third as MutableState<*>,
                fourth as MutableState<*>,
                fifth as ChatState,
                sixth as MutableState<*>,
                seventh as MutableState<*>
            )
            // For kind 6, fifth and sixth must be Strings, and both are passed to
            // deleteConversation in that order.
            6 -> removeConversation(
                first as MutableState<*>,
                second as MutableState<*>,
                third as MutableState<*>,
                fourth as AppRepository,
                fifth as String,
                sixth as String,
                seventh as MutableState<*>
            )
            // For kind 7, second is the image list that loadFirstBitmap reads, and fourth is a
            // no-argument callback handed unchanged to readPicture.
            7 -> readFirstPicture(
                first as Context,
                second as List<*>,
                third as MutableState<String?>,
                fourth as () -> Unit,
                fifth as MutableState<*>,
                sixth as MutableState<*>,
                seventh as AppRepository
            )
            else -> saveReminderWindow(
                second as AppRepository,
                third as MutableState<Pair<Int, Int>>,
                fourth as MutableState<Pair<Int, Int>>,
                fifth as MutableState<String>,
                sixth as MutableState<String?>,
                seventh as MutableState<List<Any?>>
            )
        }
    )

    /**
     * Invoking needs a ReplySink argument. The request comes first here but is passed to
     * streamReply after the two states.
     */
    constructor(
        request: ChatRequest,
        repository: AppRepository,
        thread: ChatThread,
        id: UUID,
        firstState: MutableState<*>,
        secondState: MutableState<*>
    ) : this(sendReply(request, repository, thread, id, firstState, secondState))

    /**
     * Both mutation constructors need a CoroutineScope as the invoke argument, because the body
     * reads the Job from its context; a context without a Job throws NullPointerException.
     */
    constructor(
        priority: u.f1_2,
        mutatorMutex: a1.l1_2,
        block: suspend () -> Any?
    ) : this(mutateInternal(priority, mutatorMutex, block))

    constructor(
        priority: u.f1_2,
        mutatorMutex: u.j1_2,
        block: suspend () -> Any?
    ) : this(mutate(priority, mutatorMutex, block))

    /**
     * Each call runs the same body again on the same captured holders, so overlapping calls write
     * to shared state.
     */
    override suspend fun invoke(p1: Any?): Any? = body(p1)

    private companion object {

        // Runs the block under the mutex after replacing any lower-priority mutation.
        fun mutateInternal(
            priority: u.f1_2,
            mutatorMutex: a1.l1_2,
            block: suspend () -> Any?
        ): suspend (Any?) -> Any? = { scope ->
            scope as CoroutineScope
            val mutation = a1.j1_2(priority, scope.coroutineContext[Job]!!)
            val currentMutation = mutatorMutex.a
            while (true) {
                // The loop reads the slot and then swaps it. If another caller installs a mutation
                // between these two steps, the swap fails and the loop checks again against that
                // newer entry.
                val previous = currentMutation.get()
                // A mutation that compares lower than the one already installed is rejected. One
                // that compares equal passes and replaces it.
                if (previous != null && mutation.a.compareTo(previous.a) < 0) {
                    // The rejection is thrown before the lock is touched, so a rejected caller
                    // never waits on the mutex.
                    throw CancellationException("Current mutation had a higher priority")
                }
                // Only the caller whose swap succeeds owns the slot. The displaced entry is
                // cancelled after the swap, so a failed attempt cancels nothing.
                if (currentMutation.compareAndSet(previous, mutation)) {
                    previous?.b?.cancel(null)
                    break
                }
            }
            val mutex = mutatorMutex.b
            mutex.lock()
            try {
                try {
                    block()
                } finally {
                    // The slot is cleared only if it still holds this mutation, so a newer entry
                    // installed meanwhile stays in place.
                    currentMutation.compareAndSet(mutation, null)
                }
            } finally {
                // The lock is released even when block throws or is cancelled, and always after
                // the slot has been cleared.
                mutex.unlock(null)
            }
        }

        // This follows the same sequence as mutateInternal, but the install step is delegated to a
        // static call on the mutex's type.
        fun mutate(
            priority: u.f1_2,
            mutatorMutex: u.j1_2,
            block: suspend () -> Any?
        ): suspend (Any?) -> Any? = { scope ->
            scope as CoroutineScope
            val mutation = u.h1_2(priority, scope.coroutineContext[Job]!!)
            u.j1_2.a(mutatorMutex, mutation)
            val mutex = mutatorMutex.b
            mutex.lock()
            try {
                try {
                    block()
                } finally {
                    // As in mutateInternal, the slot is cleared conditionally before the lock is
                    // released.
                    mutatorMutex.a.compareAndSet(mutation, null)
                }
            } finally {
                mutex.unlock(null)
            }
        }

        // The lambda returns whatever streamReply returns, whereas the other action factories
        // return Unit.
        fun sendReply(
            request: ChatRequest,
            repository: AppRepository,
            thread: ChatThread,
            id: UUID,
            firstState: MutableState<*>,
            secondState: MutableState<*>
        ): suspend (Any?) -> Any? = { sink ->
            streamReply(repository, thread, id, firstState, secondState, request, sink as ReplySink)
        }

        // Emits the current animator duration scale each time the observer signals a change.
        fun animationScaleUpdates(
            resolver: ContentResolver,
            uri: Uri,
            observer: ContentObserver,
            changes: Channel<Unit>,
            context: Context
        ): suspend (Any?) -> Any? = { collector ->
            collector as FlowCollector<Float>
            resolver.registerContentObserver(uri, false, observer)
            try {
                // Iterating a Channel suspends until an element arrives and ends only when the
                // channel is closed or the collecting coroutine is cancelled.
                val iterator = changes.iterator()
                while (iterator.hasNext()) {
                    iterator.next()
                    // The setting is read through context.contentResolver, not the resolver
                    // parameter. If the key is absent, 1.0f is emitted; a stored 0.5 emits 0.5f.
                    val scale = Settings.Global.getFloat(context.contentResolver, "animator_duration_scale", 1.0f)
                    collector.emit(scale)
                }
            } finally {
                // Unregistering in finally covers a closed channel, cancellation and a failing
                // emit alike.
                resolver.unregisterContentObserver(observer)
            }
            Unit
        }

        // The invoke argument is ignored. The action runs only while the repository's
        // cachedSession flag is true.
        fun showAiNotice(
            repository: AppRepository,
            context: Context,
            sheetHost: SheetHost,
            tabNavigator: TabNavigator,
            firstState: MutableState<*>,
            secondState: MutableState<*>,
            noticeVisible: MutableState<Boolean>
        ): suspend (Any?) -> Any? = { _ ->
            val pending = repository.cachedSession
            if (pending.value) {
                // The flag is reset before branching, so each time it is set to true, at most one
                // navigation or notice follows.
                pending.value = false
                // Mode 0 is MODE_PRIVATE. A stored true skips the notice and navigates; a missing
                // or false value shows the notice instead.
                if (context.getSharedPreferences("nl.adapty.app.settings", 0)
                        .getBoolean("nl.adapty.ai-notice-seen", false)
                ) {
                    navigate(sheetHost, tabNavigator, firstState, repository, secondState)
                } else {
                    noticeVisible.value = true
                }
            }
            Unit
        }

        // The invoke argument is ignored; all the work is done by startDictation with the captured
        // values.
        fun dictate(
            repository: AppRepository,
            voiceInput: VoiceInput,
            firstState: MutableState<*>,
            secondState: MutableState<*>,
            chatState: ChatState,
            thirdState: MutableState<*>,
            fourthState: MutableState<*>
        ): suspend (Any?) -> Any? = { _ ->
            startDictation(repository, voiceInput, firstState, secondState, chatState, thirdState, fourthState)
            Unit
        }

        // The invoke argument is ignored; deleteConversation receives the captured values in the
        // same order they were passed in.
        fun removeConversation(
            firstState: MutableState<*>,
            secondState: MutableState<*>,
            thirdState: MutableState<*>,
            repository: AppRepository,
            firstText: String,
            secondText: String,
            fourthState: MutableState<*>
        ): suspend (Any?) -> Any? = { _ ->
            deleteConversation(firstState, secondState, thirdState, repository, firstText, secondText, fourthState)
            Unit
        }

        // The invoke argument is ignored; the bitmap is taken from the captured image list.
        fun readFirstPicture(
            context: Context,
            images: List<*>,
            errorMessage: MutableState<String?>,
            onDone: () -> Unit,
            firstState: MutableState<*>,
            secondState: MutableState<*>,
            repository: AppRepository
        ): suspend (Any?) -> Any? = { _ ->
            val bitmap: Bitmap? = loadFirstBitmap(context, images)
            if (bitmap == null) {
                // A null bitmap only sets the message, and readPicture is not called.
                errorMessage.value = "That picture could not be read. Try again with more light."
            } else {
                // The same errorMessage holder is passed on to readPicture together with the
                // decoded bitmap.
                readPicture(onDone, firstState, secondState, repository, errorMessage, bitmap)
            }
            Unit
        }

        // Moves reminders into the chosen window, reports the result, reloads the list and clears the message after 3 s.
        fun saveReminderWindow(
            repository: AppRepository,
            fromTime: MutableState<Pair<Int, Int>>,
            toTime: MutableState<Pair<Int, Int>>,
            reminderText: MutableState<String>,
            status: MutableState<String?>,
            reminders: MutableState<List<Any?>>
        ): suspend (Any?) -> Any? = { _ ->
            val from = ReminderTimes.format(fromTime.value.first, fromTime.value.second)
            val to = ReminderTimes.format(toTime.value.first, toTime.value.second)
            val moved = repository.setReminderWindow(from, to, reminderText.value)
            status.value = if (moved == null) "Could not save just now."
                else if (moved == 1) "Saved. 1 reminder moved."
                else "Saved. " + moved + " reminders moved."
            val fetched = repository.reminders()
            reminders.value = fetched ?: reminders.value
            delay(3000L)
            status.value = null
            Unit
        }
    }
}
