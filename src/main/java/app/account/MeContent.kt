/*
 * Lays out the account screen as a vertical run of MeSection blocks, each handed a list of
 * composable row lambdas. Which blocks and rows appear is decided by reading the passed-in
 * MutableState values during composition, so writing any of them elsewhere recomposes this
 * function and reshapes the layout.
 */
package app.account

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import app.models.ExportJob
import app.models.MeCopy
import app.session.TabNavigator
import app.repository.AdaptyRepository
import kotlinx.coroutines.CoroutineScope

@Composable
fun MeContent(
    meCopy: MeCopy,
    isTablet: Boolean,
    loading: MutableState<ExportJob?>,
    hidden: MutableState<Boolean>,
    dialogState: MutableState<Boolean>,
    navigator: TabNavigator,
    showReminders: MutableState<Boolean>,
    reminderState: MutableState<Boolean>,
    pulseScale: MutableFloatState,
    store: AdaptyRepository,
    scope: CoroutineScope,
    showDialog: MutableState<Boolean>,
) {
    // The first section is unconditional and holds a single copy row.
    MeSection(rows = listOf<@Composable () -> Unit>({ MeCopyRow(meCopy, 2) }))
    // The export section is only shown while a job exists and has not been hidden.
    if (loading.value != null && !hidden.value) {
        MeSection(
            rows = listOf<@Composable () -> Unit>(
                { MeCopyRow(meCopy, 3) },
                { MeNavigationRow(meCopy, navigator) },
                { MeExportRow(meCopy, hidden) },
            ),
        )
    }
    MeSection(
        header = { MeCopyRow(meCopy, 4) },
        rows = listOf<@Composable () -> Unit>(
            { MeCopyRow(meCopy, 5) },
            { MeCopyRow(meCopy, 6) },
        ),
    )
    // Exactly one of the two branches renders the last section: a single copy row when
    // showReminders is true, otherwise the reminders control.
    if (showReminders.value) {
        MeSection(rows = listOf<@Composable () -> Unit>({ MeCopyRow(meCopy, 7) }))
    } else {
        // A mutable list is used because whether a second row exists depends on showDialog.
        val rows = ArrayList<@Composable () -> Unit>()
        rows.add {
            RemindersRow(
                isTablet,
                scope,
                store,
                dialogState,
                showReminders,
                reminderState,
                pulseScale,
                showDialog,
                meCopy,
            )
        }
        // Reading showDialog.value here means toggling it adds or removes the trailing row on
        // recomposition.
        if (showDialog.value) {
            rows.add { MeCopyRow(meCopy, 1) }
        }
        MeSection(rows = rows)
    }
}
