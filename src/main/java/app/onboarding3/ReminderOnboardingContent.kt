/*
 * Lays out the reminder step as a centred column with a remind-me action and a "Not now" button,
 * each given !remindMe as its active or enabled flag. Each click handler is built inside remember,
 * so a new RemindMeAction or ReminderStore is created only when one of its listed keys changes.
 */
package app.onboarding3

import actions.RemindMeAction
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.dp
import components.OnboardingInlineAction
import app.repository.AdaptyRepository
import app.repository.QuestionnaireState
import reminders.ReminderStore

@Composable
fun ReminderOnboardingContent(
    remindMe: Boolean,
    viewModel: AdaptyRepository,
    deadlines: MutableState<List<EuropeanDeadline>>,
    onRemindMe: () -> Unit,
    context: Context,
    questionnaire: QuestionnaireState,
) {
    Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        OnboardingInlineAction(
            title = "Remind me before deadlines",
            symbol = "remind-me",
            active = !remindMe,
            onClick = remember(remindMe, viewModel, deadlines, onRemindMe) {
                // The handler receives the current deadlines state and the trailing 1 as given.
                RemindMeAction(remindMe, viewModel, onRemindMe, deadlines, 1)
            },
        )

        OnboardingTextButton(
            "Not now",
            "reminders-later",
            enabled = !remindMe,
            onClick = remember(remindMe, viewModel, context, deadlines, questionnaire) {
                ReminderStore(remindMe, viewModel, context, questionnaire, deadlines, 1)
            },
        )
    }
}
