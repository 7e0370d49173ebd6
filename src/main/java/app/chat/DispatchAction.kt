/*
 * Runs one of many small actions chosen by kind, casting first and second to whatever that branch
 * expects. A caller must pair each kind with matching argument types, or the cast throws
 * ClassCastException. The branches update state holders and questionnaire answers, navigate,
 * launch coroutines for account deletion, background loading and a sheet, and handle HTTP/2
 * connection events. Kind 21 merges settings and schedules a new kind-22 instance, which hands
 * them to the connection's listener. Most kinds return Unit, but kind 4 returns a CategorySaver
 * and kind 23 returns true.
 */
package app.chat

import app.account.AccountDeleteViewModel
import actions.ChecklistLoader
import android.content.Context
import app.account.ui.Category
import app.account.ui.CategorySaver
import java.io.IOException
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import letters.LetterEvent
import app.letter.LetterListEntry
import letters.LetterSelection
import letters.LetterType
import app.models.ChatProposal
import app.models.KnownFact
import app.models.LetterDocument
import app.models.Memory
import app.session.BackgroundLoadJob
import app.session.TabNavigator
import app.startup.Gemeente
import profile.Answers
import profile.HouseholdMember
import profile.Option
import profile.SelectedOption
import profile.Step
import questions.HouseholdEntry
import questions.NationalityOption
import app.theme.ThemeMode as Appearance
import app.theme.AppearanceState as AppearanceHolder
import viewmodels.AssistantViewModel
import app.repository.QuestionnaireState
import app.compose.wrap.k7_2
import app.compose.wrap.w5_2
import app.compose.wrap.x5

/** Small actions bound to two values; [kind] selects what runs. */
class DispatchAction(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : () -> Any? {

    // The constructor of kind 12 (optional id, state holding the callback) moved to OptionalIdCall.

    override fun invoke(): Any? {
        // Any kind without its own branch, moved kinds included, reaches else, which casts first
        // to QuestionnaireState and second to String.
        when (kind) {
            // Kinds 0 and 2 moved to UuidCallback and MemorySetter; kind 1 (dropping a proposal) stands at
            // its call site, the ProposalCard's dismiss in app/chat/ChatScreen.kt.
            3 -> (first as w5.o_2).e(second as v5.j_2, false)
            4 -> {
                val viewModel = first as AssistantViewModel
                val categories = second as List<Category>
                val consent = viewModel.getConsent()
                // Only categories whose id appears in the consent survive; for ids a, b and c with
                // consent holding only b, the allowed set is {b}, while CategorySaver still
                // receives all three.
                val allowedCategories = categories.filter { consent.contains(it.id) }
                // Returning here skips the Unit return at the end, so the caller of this kind
                // receives the CategorySaver.
                return CategorySaver(viewModel, categories, allowedCategories.toSet())
            }
            // The cast is to a nullable LetterType, so a null first clears the selection.
            5 -> (second as d1.d1_2).value = first as LetterType?
            // Kind 6 moved to DocumentIdSetter; kinds 7 and 9 (open a letter) stand at their call sites,
            // MediaGrid's and the letter list's taps in app/letter/LetterComposables.kt.
            // Any type other than MEDIA, null included, goes to the scan route.
            8 -> (first as TabNavigator).navigate(
                if ((second as d1.d1_2).value as LetterType? == LetterType.MEDIA) {
                    "letters/media"
                } else {
                    "letters/scan"
                }
            )
            10 -> (first as (Any?) -> Any?)(second as LetterEvent)
            11 -> (second as d1.d1_2).value = first as LetterSelection?
            // Kind 12 moved to OptionalIdCall; kind 13 (the appearance choice) stands at its call site,
            // the appearance rows in app/account/MeScreenParts.kt.
            14 -> (first as AccountDeleteViewModel).reason.value = second as String
            15 -> {
                val viewModel = first as AccountDeleteViewModel
                val scope = second as CoroutineScope
                // While a deletion is running the action does nothing, so a second LaunchedTask is
                // never started alongside the first.
                if (!(viewModel.isDeleting.value as Boolean)) {
                    scope.launch(block = LaunchedTask(viewModel, scope, null, 12))
                }
            }
            // Kind 16 moved to KnownFactCallback.
            17 -> {
                val viewModel = second as AssistantViewModel
                (first as CoroutineScope).launch(block = BackgroundLoadJob(viewModel, null, 8))
            }
            18 -> {
                // ChecklistLoader.load runs on the calling thread, and its result replaces the
                // state value directly.
                val context = first as Context
                (second as d1.d1_2).value = ChecklistLoader.load(context)
            }
            19 -> {
                val callback = first as (Any?) -> Any?
                val range = second as k7_2
                // The callback receives a single Pair built from range.e() and range.f(), in that
                // order.
                callback(Pair(range.e(), range.f()))
            }
            20 -> {
                val connection = first as yd.p_2
                val stream = second as yd.x_2
                // A listener failure is logged with the connection's h in the message, then the
                // stream is closed with PROTOCOL_ERROR; an IOException from that close is dropped,
                // so only the first failure is reported.
                try {
                    connection.f.b(stream)
                } catch (err: IOException) {
                    be.e_2.a.j("Http2Connection.Listener failure for " + connection.h, 4, err)
                    try {
                        stream.c(yd.b_2.PROTOCOL_ERROR, err)
                    } catch (ignored: IOException) {
                    }
                }
            }
            21 -> {
                val reader = first as yd.o_2
                val settings = second as yd.b0_2
                val merged = Ref.ObjectRef<yd.b0_2>()
                val writer = reader.g
                var streamsToNotify: Array<yd.x_2>? = null
                val delta: Long
                // Locks are taken as writer.B first, then writer. The merge and the stream
                // snapshot happen under both, while the write to writer.B runs after the inner
                // lock is released but still under the outer one.
                synchronized(writer.B) {
                    synchronized(writer) {
                        val priorSettings = writer.w
                        val combined = yd.b0_2()
                        combined.b(priorSettings)
                        // The prior settings go in first and the incoming ones second, into a
                        // fresh object, so writer.w is replaced rather than changed in place.
                        combined.b(settings)
                        merged.element = combined
                        // Worked example: if a() gives 65535 for the prior settings and 100000 for
                        // the combined ones, delta is 34465, and each open stream's j grows by
                        // that amount.
                        delta = combined.a().toLong() - priorSettings.a()
                        if (delta != 0L && !writer.g.isEmpty()) {
                            // Copying into an array lets the streams be updated after the
                            // connection locks are released, without iterating the live map.
                            streamsToNotify = writer.g.values.toTypedArray()
                        }
                        writer.w = merged.element
                        // The ObjectRef carries the merged settings to the kind-22 action queued
                        // on writer.o, whose name is the connection's h plus " onSettings".
                        ud.c_2.b(writer.o, writer.h + " onSettings", DispatchAction(22, writer, merged))
                    }
                    try {
                        writer.B.b(merged.element)
                    } catch (e: IOException) {
                        val code = yd.b_2.PROTOCOL_ERROR
                        // A failed write ends in writer.b, with PROTOCOL_ERROR passed for both
                        // code arguments together with the exception.
                        writer.b(code, code, e)
                    }
                }
                // Open streams get the change in the initial window size added to their limit.
                val streams = streamsToNotify
                if (streams != null) {
                    for (stream in streams) {
                        // Each stream is locked on its own after the connection locks are
                        // released, so this code never holds stream and connection locks at the
                        // same time.
                        synchronized(stream) {
                            stream.j += delta
                            // Only a positive delta wakes threads waiting on the stream's monitor;
                            // a zero or negative change adjusts j without waking anyone.
                            if (delta > 0L) {
                                (stream as java.lang.Object).notifyAll()
                            }
                        }
                    }
                }
            }
            22 -> {
                val connection = first as yd.p_2
                val settings = second as Ref.ObjectRef<*>
                connection.f.a(connection, settings.element as yd.b0_2)
            }
            23 -> {
                val state = first as w5_2
                val scope = second as CoroutineScope
                // The coroutine is launched only when the check against PartiallyExpanded returns
                // true, and the branch returns true in either case.
                if (state.d.d.d(x5.PartiallyExpanded) as Boolean) {
                    scope.launch(block = z0.k3_2(state, null, 7))
                }
                return true
            }
            24 -> {
                val viewModel = first as QuestionnaireState
                val entries = second as s1.o_2
                val current = viewModel.currentAnswers()
                // Each entry becomes a HouseholdMember built from its member's age and relation
                // and its selected flag, and that list is the only new value given to withChanges.
                val members = entries.map {
                    val entry = it as HouseholdEntry
                    HouseholdMember(entry.member.age, entry.member.relation, entry.selected)
                }
                viewModel.answers.value = Answers.withChanges(
                    current, null, null, null, null, null, null, null, null, null, null, null, members, null, 6143
                )
                viewModel.goTo(Step.HOUSEHOLD)
            }
            25 -> {
                val viewModel = first as QuestionnaireState
                viewModel.answers.value = Answers.withChanges(
                    viewModel.currentAnswers(), null, null, null, null, null, null, null, null, null, null,
                    SelectedOption(second as Option), null, null, 7167
                )
            }
            26 -> {
                val viewModel = first as QuestionnaireState
                val nationality = (second as NationalityOption).nationality
                viewModel.answers.value = Answers.withChanges(
                    viewModel.currentAnswers(), nationality, null, null, null, null, null, null, null, null, null,
                    null, null, null, 8190
                )
                viewModel.goTo(Step.ROUTE)
            }
            27 -> {
                val viewModel = first as QuestionnaireState
                (second as d1.d1_2).value = false
                viewModel.answers.value = Answers.withChanges(
                    viewModel.currentAnswers(), null, null, null, null, null, null, null, null, null, null, null,
                    null, null, 8127
                )
            }
            28 -> {
                val viewModel = first as QuestionnaireState
                viewModel.answers.value = Answers.withChanges(
                    viewModel.currentAnswers(), null, null, null, null, null, null, null, null,
                    (second as Gemeente).name, null, null, null, null, 7935
                )
            }
            else -> {
                val viewModel = first as QuestionnaireState
                viewModel.answers.value = Answers.withChanges(
                    viewModel.currentAnswers(), null, null, second as String, null, null, null, null, null, null,
                    null, null, null, null, 8187
                )
                // The string in second goes into the third withChanges slot before the flow moves
                // to the SELF_EMPLOYED step.
                viewModel.goTo(Step.SELF_EMPLOYED)
            }
        }
        return Unit
    }
}
