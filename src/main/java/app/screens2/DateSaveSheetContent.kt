/*
 * Renders an estimated-date save sheet when invoked with a composer as its second argument and an
 * Int of flags as its third: a header with Cancel and Save actions, an EstimatedDatePicker bound
 * to form, and an error line whenever errorMessage holds a non-null string. While saving is true,
 * the save button reads "Saving…" and is disabled. The cancel action is created once from
 * dismissState. The SaveEstimatedDate action is recreated whenever form, estimate, trackerState,
 * onSave or onCancel is reported changed, and it also receives errorMessage and dismissState.
 */
package app.screens2

import app.lambdas.StateLambdas
import app.models.Version
import app.theme.ColorPalette as AppColors

class DateSaveSheetContent(
    val label: String,
    val saving: Boolean,
    val form: z0.y1_2,
    val estimate: Version,
    val trackerState: KeyedOnceTracker,
    val onSave: Function2<*, *, *>,
    val onCancel: Function0<*>,
    val dismissState: d1.d1_2,
    val errorMessage: d1.d1_2,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(modifier: Any?, content: Any?, content2: Any?): Any? {
        val composer = content as d1.j0_2
        val flags = content2 as Int
        // Example: flags 17 gives flags and 0x11 = 17, so S gets (1, true); flags 16 gives (0,
        // false). When S returns false, nothing is built and only V is called.
        if (composer.S(flags and 1, (flags and 0x11) != 16)) {
            var cancel = composer.P()
            val dismiss = dismissState
            val empty = d1.m_2.a
            // The cancel lambda is built only when the stored value is identical to d1.m_2.a, so
            // it is created on the first pass and this code does not replace it or its captured
            // dismissState later.
            if (cancel === empty) {
                cancel = StateLambdas(dismiss, 22)
                composer.l0(cancel)
            }
            val cancelAction = cancel as Function0<*>
            val isSaving = saving
            val saveLabel: String = if (isSaving) "Saving\u2026" else "Save"
            val saveEnabled: Boolean = !isSaving
            val picker = form
            var changed = composer.f(picker)
            val current = estimate
            // The checks are combined with or, so a change in any one of the five inputs rebuilds
            // the save action; errorMessage and dismissState are not part of the check.
            changed = changed or composer.h(current)
            val tracker = trackerState
            changed = changed or composer.h(tracker)
            val save = onSave
            changed = changed or composer.h(save)
            val done = onCancel
            changed = changed or composer.f(done)
            var saveAction = composer.P()
            val error = errorMessage
            if (changed || saveAction === empty) {
                saveAction = SaveEstimatedDate(picker, current, tracker, save, done, error, dismiss)
                composer.l0(saveAction)
            }
            Screens.SheetHeader(
                label, "Cancel", cancelAction, saveLabel, "estimated-date-save", saveEnabled,
                saveAction as Function0<*>, composer, 25008, 0,
            )
            val columnPolicy = a0.e0_2.a(a0.n_2.g(8f), u1.b_2.r, composer, 6)
            val hash = composer.T.hashCode()
            val locals = composer.l()
            val base = u1.n_2.a
            val materialized = u1.a_2.c(composer, base)
            val constructor = u2.f_2.b
            composer.e0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.o0()
            }
            d1.s_2.E(composer, columnPolicy, u2.f_2.f)
            d1.s_2.E(composer, locals, u2.f_2.e)
            d1.s_2.E(composer, hash, u2.f_2.g)
            d1.s_2.A(composer, u2.f_2.h)
            d1.s_2.E(composer, materialized, u2.f_2.d)
            Screens.EstimatedDatePicker(picker, null, composer, 0, 2)
            // The message is read on every pass; a null message takes the first group key and
            // draws nothing inside it.
            val message = error.getValue() as String?
            if (message == null) {
                composer.b0(-1980806942)
                composer.p(false)
            } else {
                composer.b0(-1980806941)
                val fontSize = l8.db_2.a(12.5)
                val lineHeight = l8.db_2.b(17)
                val styleColor = AppColors.textSecondary()
                val style = f3.n0_2(styleColor, fontSize, null, 0L, 0, lineHeight, 16646140)
                val errorColor = AppColors.danger()
                z0.m6_2.b(
                    message, v2.j0_2.u(base, "estimated-date-error"), errorColor, 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, style, composer, 48, 0, 131064,
                )
                composer.p(false)
            }
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
