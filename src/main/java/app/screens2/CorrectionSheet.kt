/*
 * Draws the correction sheet for one CorrectionField as a three-argument function object. It
 * builds a layout from a modifier tagged "correction-sheet", then a header whose save label and
 * enabled flag follow saving, and a section holding the caller's rows under a "Now:" subtitle with
 * an optional error message. The remembered SaveAction receives the key, callbacks and every state
 * holder, so saving works on the same states this sheet reads.
 */
package app.screens2

import app.measure.s2_2
import d1.d1_2
import d1.j0_2
import d1.s_2
import app.models.CorrectionField
import app.models.Profile
import app.compose.wrap.y1_2

class CorrectionSheet(
    val item: CorrectionField,
    val onCancel: () -> Any?,
    val saving: Boolean,
    val key: String,
    val viewModel: ChangeViewModel,
    val onDone: (Any?, Any?) -> Any?,
    val datePickerState: y1_2,
    val profile: Profile,
    val rows: List<*>,
    val valueState: d1_2<Any?>,
    val errorState: d1_2<Any?>,
    val busyState: d1_2<Any?>,
    val statusState: d1_2<Any?>,
    val visibleState: d1_2<Any?>,
) : (Any?, Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as j0_2
        val changedFlags = changedArg as Int
        // Same flag test as ChangeSheet: composer.V() replaces the body only when this call
        // returns false.
        if (composer.S(changedFlags and 1, (changedFlags and 0x11) != 16)) {
            val modifier = v2.j0_2.u(s2_2.d(u1.n_2.a, 1.0f), "correction-sheet")
            val measurePolicy = a0.e0_2.a(a0.n_2.c, u1.b_2.r, composer, 0)
            val compoundKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materialized = u1.a_2.c(composer, modifier)
            val factory = u2.f_2.b
            // This composer.e0() is paired with the composer.p(true) at the end of the body; the
            // five s_2 calls must come after the k or o0 branch.
            composer.e0()
            if (composer.S) {
                composer.k(factory)
            } else {
                composer.o0()
            }
            s_2.E(composer, measurePolicy, u2.f_2.f)
            s_2.E(composer, localMap, u2.f_2.e)
            s_2.E(composer, compoundKeyHash, u2.f_2.g)
            s_2.A(composer, u2.f_2.h)
            s_2.E(composer, materialized, u2.f_2.d)
            // A null label falls back to "Correct this".
            val confirmLabel = item.label ?: "Correct this"
            // While saving, the button reads "Saving…" with saveEnabled false; otherwise "Save"
            // and true.
            val saveLabel = if (saving) "Saving\u2026" else "Save"
            val saveEnabled = !saving
            // Six inputs decide whether a new SaveAction is built, each checked on every pass;
            // busyState, statusState and visibleState are not among them.
            val changed = composer.f(key) or
                composer.h(viewModel) or
                composer.h(onDone) or
                composer.f(onCancel) or
                composer.f(datePickerState) or
                composer.h(profile)
            var rememberedValue = composer.P()
            if (changed || rememberedValue === d1.m_2.a) {
                rememberedValue = SaveAction(key, datePickerState, profile, valueState, viewModel, onDone,
                    onCancel, errorState, busyState, statusState, visibleState)
                composer.l0(rememberedValue)
            }
            SheetUi.SheetHeader(confirmLabel, "Cancel", onCancel, saveLabel, "correction-save",
                saveEnabled, rememberedValue as () -> Any?, composer, 24624, 0)
            SheetUi.SheetSpacer(8, composer, 6)
            val subtitle = "Now: " + item.current
            // A non-null message becomes a MessageContent of kind 2 passed as the section's last
            // argument; null passes null and an empty b0/p(false) pair.
            val stepError = errorState.value as String?
            val errorBlock: o1.f_2?
            if (stepError == null) {
                composer.b0(270578205)
                composer.p(false)
                errorBlock = null
            } else {
                composer.b0(270578206)
                errorBlock = o1.l_2.d(598490775, MessageContent(2, stepError), composer)
                composer.p(false)
            }
            SheetUi.SheetSection(0, 0, composer, subtitle, rows, errorBlock)
            composer.p(true)
        } else {
            composer.V()
        }
        return Unit
    }
}
