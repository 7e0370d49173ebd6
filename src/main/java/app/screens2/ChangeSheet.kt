/*
 * Draws a change sheet as a three-argument function object. It builds a header with a remembered
 * save action, an optional child picker, one input section chosen by the change type, and an error
 * section when errorState holds a message. The type, view model, notifier, callbacks and state
 * holders given to the constructor are passed on to the SaveAction, MunicipalityChip and
 * DetailContent objects it creates, so those objects get the same state holders that the sheet
 * reads.
 */
package app.screens2

import d1.d1_2
import d1.j0_2
import app.repository.AdaptyRepository as Notifier
import app.kit.model.ChangeType
import app.models.Child
import app.models.Profile
import app.startup.Municipalities
import app.compose.wrap.y1_2

class ChangeSheet(
    val type: ChangeType,
    val onCancel: () -> Any?,
    val viewModel: ChangeViewModel,
    val notifier: Notifier,
    val onDone: () -> Any?,
    val datePickerState: y1_2,
    val profile: Profile,
    children: List<*>,
    val birthState: d1_2<Any?>,
    val dateFieldState: d1_2<Any?>,
    val selectionState: d1_2<Any?>,
    val errorState: d1_2<Any?>,
    val queryState: d1_2<Any?>,
    val birthPickerState: d1_2<Any?>,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Stored as Any? and cast back to Iterable for the child section; every element must be a
     * Child or the cast in the mapping throws.
     */
    val children: Any? = children

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as j0_2
        val changedFlags = changedArg as Int
        // The second argument is false only when bits 0 and 4 of changedFlags equal exactly 16, so
        // 16 gives false while 0 or 17 give true; when the call returns false the body is skipped
        // and composer.V() runs instead.
        if (composer.S(changedFlags and 1, (changedFlags and 0x11) != 16)) {
            val title = type.title()
            // pending.a() must yield a Collection; the header gets true only when it is empty, in
            // the slot where CorrectionSheet passes its saveEnabled flag.
            val nothingPending = (viewModel.pending.a() as Collection<*>).isEmpty()
            // The non-short-circuit or makes all seven checks run on every pass, even after one
            // reports a change; the type is checked by its ordinal.
            val changed = composer.d(type.ordinal) or
                composer.h(viewModel) or
                composer.h(notifier) or
                composer.f(onCancel) or
                composer.f(onDone) or
                composer.f(datePickerState) or
                composer.h(profile)
            var rememberedValue = composer.P()
            // A new SaveAction is built and given to composer.l0 only when a checked input changed
            // or composer.P() returned d1.m_2.a itself; otherwise the earlier action and the state
            // holders it holds are reused.
            if (changed || rememberedValue === d1.m_2.a) {
                rememberedValue = SaveAction(type, viewModel, datePickerState, profile, birthState,
                    dateFieldState, notifier, onCancel, onDone, selectionState, errorState)
                composer.l0(rememberedValue)
            }
            SheetUi.SheetHeader(title, "Cancel", onCancel, "Save", "change-save", nothingPending,
                rememberedValue as () -> Any?, composer, 27696, 0)
            SheetUi.SheetSpacer(8, composer, 6)
            // Every type in the "child" category except CHILD_ARRIVED gets the picker; on each
            // path every composer.b0 call is matched by a composer.p(false), the empty branch
            // included.
            if (type.category() == "child" && type != ChangeType.CHILD_ARRIVED) {
                composer.b0(-120038901)
                composer.b0(1797246170)
                // One item per child in list order, all sharing selectionState; an empty list
                // gives a section with no items.
                val childItems = (children as Iterable<*>).map { child ->
                    o1.l_2.d(573327595, a0.b0_2(19, child as Child, selectionState), composer)
                }
                composer.p(false)
                SheetUi.SheetSection(6, 2, composer, "Which child?", childItems, null)
                composer.p(false)
            } else {
                composer.b0(-119752523)
                composer.p(false)
            }
            // Branches depend on enum position, not constant names, so reordering ChangeType moves
            // types between sections; every ordinal other than 1, 3 and 5 gets the date section.
            when (type.ordinal) {
                1 -> {
                    composer.b0(1797254581)
                    val query = queryState
                    // The search field item comes first, so 35 matches give 21 items and no
                    // matches give only the field; queryState must hold a non-null String here.
                    val fieldItems = listOf(o1.l_2.d(-1975094667, FieldContent(query, 0), composer))
                    composer.b0(1797261665)
                    // Show at most 20 matching municipalities below the search field.
                    val matches = Municipalities.search(query.value as String).take(20)
                    val chips = matches.map { municipality ->
                        o1.l_2.d(-462452161, MunicipalityChip(selectionState, errorState, notifier, type,
                            onCancel, onDone, municipality, viewModel), composer)
                    }
                    composer.p(false)
                    SheetUi.SheetSection(6, 2, composer, "Your new gemeente", fieldItems + chips, null)
                    composer.p(false)
                }
                3 -> {
                    composer.b0(1797275855)
                    // BirthContent on birthState and birthPickerState, then FieldContent on
                    // dateFieldState with index 1.
                    SheetUi.SheetSection(390, 2, composer, "When was the child born?",
                        listOf(o1.l_2.d(-255778871, BirthContent(birthState, birthPickerState, 0), composer),
                            o1.l_2.d(-813762934, FieldContent(dateFieldState, 1), composer)), null)
                    composer.p(false)
                }
                5 -> {
                    composer.b0(1797269353)
                    SheetUi.SheetSection(384, 3, composer, null,
                        listOf(o1.l_2.d(885199651, DetailContent(selectionState, errorState, notifier, type,
                            onCancel, onDone, viewModel), composer)), null)
                    composer.p(false)
                }
                else -> {
                    composer.b0(1797286640)
                    SheetUi.SheetSection(390, 2, composer, "From which date?",
                        listOf(o1.l_2.d(-1032113981, DateContent(datePickerState, 0), composer)), null)
                    composer.p(false)
                }
            }
            // Read after the input section, so a message appears below it; null still makes a
            // matched b0 and p(false) pair.
            val value = errorState.value as String?
            if (value == null) {
                composer.b0(-118531186)
                composer.p(false)
            } else {
                composer.b0(-118531185)
                SheetUi.SheetSection(384, 3, composer, null,
                    listOf(o1.l_2.d(-1825124559, MessageContent(0, value), composer)), null)
                composer.p(false)
            }
        } else {
            composer.V()
        }
        return Unit
    }
}
