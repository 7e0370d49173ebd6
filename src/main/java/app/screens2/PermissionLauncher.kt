package app.screens2

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable

/** Where the notification permission stands, as the reminder screens show it. */
enum class PermissionStatus { NOT_DETERMINED, AUTHORIZED, DENIED }

/** A launcher of the system's permission prompt; [onResult] gets whether it was granted. */
@Composable
fun rememberPermissionLauncher(onResult: (Boolean) -> Unit): ActivityResultLauncher<String> =
    rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission(), onResult)
