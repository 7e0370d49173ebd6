/*
 * Composes an optional sign-in error line and, when the caller's flag is set, a bordered card that
 * invites a new user to create a plan. Both pieces read shared MutableState, so writes to message
 * or showPlanCreation elsewhere recompose this content. The button hands its click to FlowHelpers
 * with case 0.
 */
package app.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.codec.StyleFactory
import app.onboarding3.ColorConstants
import app.onboarding3.OptionButton
import app.repository.QuestionnaireState as AppScope
import app.repository.AdaptyRepository as PlanRepository
import app.theme.ColorPalette
import app.theme.Dimens

/**
 * Sign-in error message and the plan creation card with its
 * "Create my plan" button.
 */
@Composable
fun ColumnScope.PlanCreationContent(
    message: MutableState<String?>,
    showPlanCreation: MutableState<Boolean>,
    processing: Boolean,
    disabled: Boolean,
    scope: AppScope,
    viewModel: PlanRepository,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Null hides the line entirely, and any non-null string shows under the tag sign-in-error.
        // The same message state is also passed to the click handler below.
        message.value?.let { text ->
            Text(
                text,
                modifier = Modifier.testTag("sign-in-error"),
                color = ColorPalette.error(),
                fontSize = ColorConstants.second,
            )
        }
        // The card shows only while this flag is true, so toggling it elsewhere shows or hides the
        // card on recomposition.
        if (showPlanCreation.value) {
            val title = "New to Planwell?"
            val prompt = "Answer a few questions and Planwell builds your plan. You save it to your account at the end."
            // Clip and border use the same rounded shape, so the fill and the outline meet at the
            // corners. Padding comes last, so it insets the text inside the border.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(Dimens.corner))
                    .background(ColorPalette.surface())
                    .border(1.dp, ColorPalette.outline(), RoundedCornerShape(Dimens.corner))
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                Text(title, style = StyleFactory.createHighlight(), color = ColorPalette.textPrimary())
                Text(prompt, style = StyleFactory.createSubheading(), color = ColorPalette.textSecondary())
                // Enabled only when both flags are false; for example, processing=false with
                // disabled=true still turns it off. The label changes only with processing.
                OptionButton(
                    text = if (processing) "One moment…" else "Create my plan",
                    testTag = "create-plan",
                    modifier = Modifier.padding(top = 4.dp),
                    enabled = !processing && !disabled,
                    textSize = StyleFactory.createBody().fontSize,
                    fontWeight = StyleFactory.createBody().fontWeight,
                    onClick = FlowHelpers(disabled, scope, viewModel, message, 0),
                )
            }
        }
    }
}
