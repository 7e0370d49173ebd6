/*
 * Holds three composition or layout lambdas selected by kind, and all three use the forward flag.
 * Kind 0 is a modifier factory that draws a selection handle in the handle color of the current
 * selection colors. Kind 1 measures a single child and places it through HandlePlacement at the
 * child's own size. Kind 2 shows the questionnaire's Continue button. Kinds 0 and 2 cache the
 * object they build in the composer's remembered slot and rebuild it only when one of its inputs
 * changes.
 */
package app.onboarding2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.draw.DrawResult
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import app.codec.OnboardingComposablesKt
import app.placement.HandlePlacement
import app.repository.QuestionnaireState
import app.screens2.QuestionnaireAction

internal class OnboardingContentLambda(
    private val kind: Int,
    private val arg: Any?,
    private val forward: Boolean,
) : (Any?, Any?, Any?) -> Any? {

    /**
     * Kind 2: forward comes first here, but the questionnaire state is stored as arg.
     */
    constructor(forward: Boolean, arg: QuestionnaireState) : this(2, arg, forward)

    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            0 -> {
                val action = arg as () -> Any?
                val composer = p2 as Composer
                // The replace group gives the remembered slot a stable position in composition. It
                // must be closed before the modifier is returned.
                composer.startReplaceGroup(-196777734)
                val color = composer.consume(LocalSelectionColors).handleColor
                // The non-short-circuit or makes every changed() call run and record its key, even
                // after an earlier one reports a change.
                val changed = composer.changed(color) or composer.changed(action) or composer.changed(forward)
                var r46 = composer.rememberedValue()
                if (changed || r46 === Composer.Empty) {
                    r46 = SelectionHandleDrawer(color, action, forward)
                    composer.updateRememberedValue(r46)
                }
                val frame17 =
                    (p1 as Modifier).drawWithCache(
                        r46 as CacheDrawScope.() -> DrawResult,
                    )
                composer.endReplaceGroup()
                frame17
            }

            1 -> {
                val state = arg as State<*>
                // The child is measured once with the incoming constraints, and the layout takes
                // its measured width and height.
                val measurable = (p2 as Measurable).measure(p3 as Constraints)
                val max = measurable.width
                val min = measurable.height
                val output = HandlePlacement(1, state, measurable, forward)
                (p1 as MeasureScope).layout(max, min, emptyMap(), output)
            }

            else -> {
                val snapshot = arg as QuestionnaireState
                val composer2 = p2 as Composer
                val changedFlags = p3 as Int
                // The composer reads the change flags to decide whether the body must run. When it
                // may skip, this group's previous output is kept.
                if (composer2.shouldExecute((changedFlags and 17) != 16, changedFlags and 1)) {
                    val changed = composer2.changedInstance(snapshot)
                    var gesture2 = composer2.rememberedValue()
                    if (changed || gesture2 === Composer.Empty) {
                        gesture2 = QuestionnaireAction(snapshot, 21)
                        composer2.updateRememberedValue(gesture2)
                    }
                    OnboardingComposablesKt.PrimaryButton(
                        "Continue",
                        "work-start-continue",
                        forward,
                        null,
                        gesture2 as () -> Unit,
                        composer2,
                        54,
                        8,
                    )
                } else {
                    composer2.skipToGroupEnd()
                }
                Unit
            }
        }
}
