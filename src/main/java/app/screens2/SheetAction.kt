/*
 * Bundles up to five untyped values and a kind into a no-argument callback. invoke casts the slots
 * by kind, so each kind needs its values stored in the slots it reads. Kinds 0 to 2 submit a
 * TextValue through SheetUi.submitChange, and kinds 3, 5, 6 and 7 pass a job and a scope to
 * zb.w_2.q. Kind 4 picks a launcher, and kind 8 starts a task for the hosting activity. Kind 9 and
 * any unlisted kind return a built value instead of Unit.
 */
package app.screens2

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import d1.d1_2
import d1.s_2
import app.repository.AdaptyRepository as Notifier
import app.codec.l7
import app.kit.model.TextValue
import app.models.Transcript
import app.startup.Municipality
import app.startup.Suggestion
import app.agent.ui.SubmitJob
import app.chat.InputUtils
import app.chat.PickerConfig
import app.chat.SaveJob
import v2.i2_2
import app.letter.ScanState
import app.compose.wrap.n5_2
import app.compose.wrap.y1_2
import java.util.Locale
import java.util.UUID

class SheetAction : () -> Any? {
    val kind: Int
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?
    val quinary: Any?

    constructor(primary: Any?, secondary: Any?, tertiary: d1_2<Any?>, quaternary: Any?, quinary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
        this.quaternary = quaternary
        this.quinary = quinary
    }

    /**
     * Takes the slots in a different order from the first constructor: the third argument lands in
     * quaternary and the fifth in tertiary.
     */
    constructor(primary: Any?, secondary: Any?, quaternary: Any?, quinary: Any?, tertiary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.quaternary = quaternary
        this.quinary = quinary
        this.tertiary = tertiary
    }

    /**
     * Always kind 5; it puts the scope in quaternary and the copied-state holder in tertiary,
     * where kind 5 reads them.
     */
    constructor(transcript: Transcript, haptics: j2.a_2, scope: zb.u_2, copiedState: d1_2<Any?>, clipboard: v2.c1_2) {
        kind = 5
        primary = transcript
        secondary = haptics
        quaternary = scope
        tertiary = copiedState
        quinary = clipboard
    }

    /**
     * Puts the scope in primary, where kinds 3, 6 and 7 read it.
     */
    constructor(scope: zb.u_2, tertiary: d1_2<Any?>, secondary: Any?, quaternary: Any?, quinary: d1_2<Any?>, kind: Int) {
        this.kind = kind
        primary = scope
        this.tertiary = tertiary
        this.secondary = secondary
        this.quaternary = quaternary
        this.quinary = quinary
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        when (kind) {
            // Kinds 0 to 2 differ only in the text source: the String itself, suggestion.text or
            // municipality.name.
            0 -> {
                val value = primary as String
                SheetUi.submitChange(secondary as ChangeViewModel, quaternary as (Any?, Any?) -> Any?,
                    quinary as () -> Any?, tertiary as d1_2<Any?>, TextValue(value))
            }
            1 -> {
                val suggestion = primary as Suggestion
                SheetUi.submitChange(secondary as ChangeViewModel, quaternary as (Any?, Any?) -> Any?,
                    quinary as () -> Any?, tertiary as d1_2<Any?>, TextValue(suggestion.text))
            }
            2 -> {
                val municipality = primary as Municipality
                SheetUi.submitChange(secondary as ChangeViewModel, quaternary as (Any?, Any?) -> Any?,
                    quinary as () -> Any?, tertiary as d1_2<Any?>, TextValue(municipality.name))
            }
            3 -> {
                val scope = primary as zb.u_2
                val source = secondary as s1.o_2
                val firstState = tertiary as d1_2<Any?>
                val secondState = quaternary as d1_2<Any?>
                val notifier = quinary as Notifier
                zb.w_2.q(scope, null, null, SaveJob(source, firstState, secondState, notifier, null, 1), 3)
            }
            4 -> {
                val focusManager = primary as z1.l_2
                val keyboard = secondary as i2_2
                val config = quaternary as PickerConfig
                val singleLauncher = quinary as c.m_2<Any?>
                val launchers = tertiary as LinkedHashMap<Int, c.m_2<Any?>>
                InputUtils.hideInput(focusManager, keyboard)
                val request = l7.a()
                // The input is hidden first. Values of 1 or less, zero and negatives included, use
                // singleLauncher. Otherwise the count is capped at 4 and getValue throws if
                // launchers lacks that key, so keys 2, 3 and 4 must exist; 7 uses key 4.
                val maxItems = config.maxItems()
                if (maxItems <= 1) {
                    singleLauncher.a(request)
                } else {
                    // Launchers are registered for up to four items.
                    launchers.getValue(Math.min(maxItems, 4)).a(request)
                }
                return Unit
            }
            5 -> {
                val transcript = primary as Transcript
                val haptics = secondary as j2.a_2
                val scope = quaternary as zb.u_2
                val copiedState = tertiary as d1_2<Any?>
                val clipboard = quinary as v2.c1_2
                // Null segment texts are dropped, so "Hi", null, "there" give "Hi there";
                // copiedState is set and haptics called before the job is passed on.
                val text = transcript.segments.mapNotNull { it.text }.joinToString(" ")
                copiedState.value = true
                (haptics as j2.c_2).a(16)
                zb.w_2.q(scope, null, null, a1.o_2(clipboard, text, copiedState, null, 27), 3)
            }
            6 -> {
                val scope = primary as zb.u_2
                val firstState = tertiary as d1_2<Any?>
                val secondState = secondary as d1_2<Any?>
                val notifier = quaternary as Notifier
                val thirdState = quinary as d1_2<Any?>
                zb.w_2.q(scope, null, null, SubmitJob(firstState, secondState, notifier, thirdState, null, 2), 3)
            }
            7 -> {
                val scope = primary as zb.u_2
                val selection = tertiary as d1_2<Any?>
                val notifier = secondary as Notifier
                val id = quaternary as UUID
                val counter = quinary as d1.l1_2
                // Cleared before the job is passed on, so the selection is already null when it is
                // handed over.
                selection.value = null
                zb.w_2.q(scope, null, null, w.o0_2(notifier, id, counter, null, 7), 3)
            }
            8 -> {
                val action = primary as ScanState
                var context = secondary as Context
                val onVal = tertiary as d1_2<Any?>
                val onContinue = quaternary as c.m_2<Any?>
                val errorState = quinary as d1_2<Any?>
                // A scan already in progress makes this call do nothing.
                if (!action.inProgress) {
                    // Walk the wrapper chain to find the hosting activity.
                    var activity: Activity? = null
                    while (true) {
                        if (context is Activity) {
                            activity = context
                            break
                        }
                        if (context !is ContextWrapper) {
                            break
                        }
                        context = context.baseContext
                    }
                    // With no Activity in the chain, the function held in onVal runs instead of
                    // the scan.
                    if (activity == null) {
                        (onVal.value as () -> Any?).invoke()
                    } else {
                        val builder = sa.a_2()
                        builder.c = true
                        builder.d = true
                        builder.e = true
                        builder.f = true
                        builder.b = intArrayOf(101)
                        builder.a = false
                        val options = sa.b_2(builder)
                        // Set before the task is requested, so a second call returns early; both
                        // listeners receive the action, and if requesting or attaching throws, the
                        // flag is reset and onVal's function runs.
                        action.inProgress = true
                        try {
                            val task = ta.b_2(options).a(activity)
                            val onSuccess = a1.b_2(action, onContinue, onVal, 22)
                            val successListener = a0.e_2(21, onSuccess)
                            val executor = s8.i.a
                            task.d(executor, successListener)
                            task.b(executor, ga.q_2(action, errorState, onVal, 6))
                        } catch (e: Exception) {
                            action.inProgress = false
                            (onVal.value as () -> Any?).invoke()
                        }
                    }
                }
                return Unit
            }
            9 -> {
                val formatter = primary as z0.r0_2
                val calendarModel = secondary as a1.v0
                val dateFormat = quaternary as a1.c1_2
                val locale = quinary as Locale
                val textState = tertiary as d1_2<Any?>
                // An empty text yields "" without parsing; otherwise text, dateFormat.c and locale
                // go to calendarModel.c, whose result formatter.a formats with the same locale,
                // and s_2.x wraps the result.
                return s_2.x(if ((textState.value as k3.w_2).a.g.length > 0)
                    formatter.a(calendarModel.c((textState.value as k3.w_2).a.g, dateFormat.c, locale), locale)
                else "")
            }
            else -> {
                // Any unlisted kind builds a y1_2, reading the locale from tertiary and passing a
                // fixed 0 fourth.
                val selectedDate = primary as Long?
                val displayedMonth = secondary as Long?
                val yearRange = quaternary as IntRange
                val selectableDates = quinary as n5_2
                val locale = tertiary as Locale
                return y1_2(selectedDate, displayedMonth, yearRange, 0, selectableDates, locale)
            }
        }
        // Kinds 0 to 3 and 5 to 7 reach this Unit.
        return Unit
    }
}
