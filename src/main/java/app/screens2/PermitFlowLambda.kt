/*
 * Draws one of four composables, chosen by mode, as a function object called with a Composer and a
 * changed mask. Each secondary constructor fixes the mode and packs its arguments into the shared
 * untyped fields, and invoke casts them back in the order that constructor stored them. Mode 0
 * draws Dashboard, mode 1 dropdownField, mode 2 a choice row whose click action is remembered
 * across recompositions, and mode 3 DatePickerDialog.
 */
package app.screens2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import common.DashboardOptions
import java.util.ArrayList
import app.models.AgentSummary
import models.CivilDate
import app.models.InputRow
import app.models.Plan
import onboarding.DatePickerDialog
import app.onboarding2.UiStateMapper

/**
 * Composable content of the permit flow; [mode] selects which part is drawn.
 */
class PermitFlowLambda private constructor(
    val mode: Int,
    val value: String,
    val extra: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
) : (Composer, Int) -> Unit {

    /**
     * Mode 1: invoke passes value, extra, first, second, third and fourth to dropdownField in that
     * order.
     */
    constructor(
        value: String,
        extra: String,
        first: ArrayList<*>,
        second: String,
        third: Modifier,
        fourth: Function1<*, *>,
        changed: Int,
    ) : this(1, value, extra, first, second, third, fourth)

    /**
     * Mode 2: first holds the row, extra the click action and fourth the MutableState handed to
     * the remembered SheetAction.
     */
    constructor(
        value: String,
        first: InputRow,
        second: ObligationRepository,
        third: Function2<*, *, *>,
        extra: Function0<*>,
        fourth: MutableState<*>,
    ) : this(2, value, extra, first, second, third, fourth)

    /**
     * Mode 0: invoke passes first, second and third to Dashboard ahead of value, extra and fourth.
     */
    constructor(
        first: Plan,
        second: AgentSummary,
        third: CivilDate,
        value: String,
        extra: String,
        fourth: DashboardOptions,
        changed: Int,
    ) : this(0, value, extra, first, second, third, fourth)

    /**
     * Mode 3: invoke handles it in its else branch, so any mode other than 0, 1 or 2 draws
     * DatePickerDialog.
     */
    constructor(
        first: Function0<*>,
        value: String,
        extra: String,
        second: Long?,
        third: Function1<*, *>,
        fourth: Function1<*, *>,
        changed: Int,
    ) : this(3, value, extra, first, second, third, fourth)

    /**
     * Each cast must match the type the chosen constructor stored; a field holding another type
     * throws ClassCastException here.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> {
                Dashboard(
                    first as Plan,
                    second as AgentSummary,
                    third as CivilDate,
                    value,
                    extra as String,
                    fourth as DashboardOptions,
                    composer,
                    updateChangedFlags(1),
                )
            }
            1 -> {
                dropdownField(
                    value,
                    extra as String,
                    first as ArrayList<*>,
                    second as String,
                    third as Modifier,
                    fourth as (Any?) -> Unit,
                    composer,
                    updateChangedFlags(3079),
                )
            }
            2 -> {
                val row = first as InputRow
                val repository = second as ObligationRepository
                val handler = third as (Any?, Any?) -> Unit
                val action = extra as () -> Unit
                val state = fourth as MutableState<*>
                // The low two bits of changed feed shouldExecute; when it returns false the group
                // is skipped to its end and the previous output is kept.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val obligationId = value
                    val itemOptions = arrayOf(
                        Pair("hsm", "Highly skilled migrant"),
                        Pair("hsm_partner", "Partner of a highly skilled migrant"),
                        Pair("eu", "EU, EEA or Swiss citizen"),
                        Pair("student", "Student"),
                        Pair("self_employed", "Self-employed"),
                        Pair("family_nl", "Joining family in the Netherlands"),
                        Pair("family_eu", "Joining an EU citizen"),
                        Pair("not_sure", "Not sure yet"),
                        Pair("protection", "Asylum or protection"),
                        Pair("employed", "Employed"),
                    )
                    // A known id maps to its text; an unknown id such as "work_visa" becomes "work
                    // visa", is split into words, and each word is transformed by
                    // UiStateMapper(10) before being joined with spaces.
                    val label = mapOf(*itemOptions)[obligationId]
                        ?: obligationId.replace("_", " ").split(" ")
                            .joinToString(" ", transform = UiStateMapper(10))
                    val a11yId = "correct-choice-$obligationId"
                    // marker shown on the currently chosen option
                    val icon = if (row.fact?.value?.asString() == obligationId) DefaultShape else null
                    // The non-short-circuit or makes all four change checks run on every pass, so
                    // the composer records each current value.
                    val inputsChanged = composer.changedInstance(repository) or composer.changedInstance(handler) or
                        composer.changed(action) or composer.changed(obligationId)
                    // The stored action is reused unless an input changed or nothing has been
                    // stored yet, which Composer.Empty signals.
                    var onClick = composer.rememberedValue()
                    if (inputsChanged || onClick == Composer.Empty) {
                        onClick = SheetAction(obligationId, repository, handler, action, state, 0)
                        composer.updateRememberedValue(onClick)
                    }
                    actionItem(label, a11yId, 0L, icon, onClick as () -> Unit, composer, 0, 4)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                DatePickerDialog(
                    first as () -> Unit,
                    value,
                    extra as String,
                    second as Long?,
                    third as (Any?) -> Unit,
                    fourth as (Any?) -> Unit,
                    composer,
                    updateChangedFlags(439),
                )
            }
        }
    }
}
