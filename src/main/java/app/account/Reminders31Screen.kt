package app.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import app.codec.ContentSlots
import app.onboarding3.ReminderTime
import app.models.UpcomingReminder
import app.repository.AdaptyRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun Reminders31Screen(
    times: List<String>,
    scope: CoroutineScope,
    store: AdaptyRepository,
    selectedTime: ReminderTime?,
    morningReminder: MutableState<Pair<Int, Int>>,
    eveningReminder: MutableState<Pair<Int, Int>>,
    title: MutableState<String>,
    showSunset: MutableState<String?>,
    showHint: MutableState<List<UpcomingReminder>?>,
    isEnabled: MutableState<Boolean>,
    onToggle: MutableState<String?>,
) {
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // One selectable row per reminder time, always in declaration order.
        for (time in ReminderTime.entries) {
            val rowTitle = when (time) {
                ReminderTime.MORNING -> "Mornings"
                ReminderTime.DAY -> "During the day"
                ReminderTime.EVENING -> "Evenings"
            }
            val accessibilityIdentifier = "reminder-time-${time.id}"
            val description = when (time) {
                ReminderTime.MORNING -> "Around 09:00, before the day gets busy"
                ReminderTime.DAY -> "Around 09:00, never after 20:00"
                ReminderTime.EVENING -> "Around 17:00, after work"
            }
            val systemImage = when (time) {
                ReminderTime.MORNING -> "sunrise"
                ReminderTime.DAY -> "sun.max"
                ReminderTime.EVENING -> "sunset"
            }
            // Keyed on time so each row keeps its own callback across recompositions instead of
            // allocating a new lambda every pass.
            // A preset sets both ends of the window and saves it.
            val action = remember(scope, store, time) {
                {
                    morningReminder.value = time.parts().first
                    eveningReminder.value = time.parts().second
                    scope.launch { store.saveReminders(morningReminder.value, eveningReminder.value, title.value, showSunset, showHint) }
                    Unit
                }
            }
            ContentSlots(
                title = rowTitle,
                accessibilityIdentifier = accessibilityIdentifier,
                description = description,
                systemImage = systemImage,
                isSelected = selectedTime === time,
                onAction = action,
            )
        }
    }
    val morning = morningReminder.value
    val evening = eveningReminder.value
    val titleText = title.value
    val enabled = isEnabled.value
    // Remembered without keys, these lambdas keep the state objects from the first composition, so
    // callers must pass the same MutableState instances every time.
    val onToggleChange = remember { { value: String -> onToggle.value = value } }
    val onEnabledChange = remember { { value: Boolean -> isEnabled.value = value } }
    val onTitleChange = remember {
        { value: String ->
            title.value = value
            // Picking a zone closes the zone menu.
            isEnabled.value = false
        }
    }
    val onSave = remember(scope, store) {
        {
            // The values are read when the coroutine runs, not when this lambda was built, so the
            // latest edits are saved; times and isEnabled are not passed. The toast and the
            // upcoming list are handed over to take the result.
            scope.launch {
                store.saveReminders(
                    morningReminder.value,
                    eveningReminder.value,
                    title.value,
                    showSunset,
                    showHint,
                )
            }
            // Keeps the lambda's type as () -> Unit instead of returning the launched Job.
            Unit
        }
    }
    showWindowEditor(
        morning,
        evening,
        titleText,
        times,
        enabled,
        onToggleChange,
        onEnabledChange,
        onTitleChange,
        onSave,
    )
}
