/*
 * Shows a screen that offers to create an account so the plan survives a new phone, and records
 * its dismissal under the "save-link" tip key.
 */
package app.agent

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.LocalContext
import app.agent.ui.Icon2
import app.session.primaryIcon as LocalAppRepository

@Composable
fun SaveLinkPrompt() {
val repo = LocalAppRepository.current
val vm = resolvePlan()
val context = LocalContext.current
val scope = rememberCoroutineScope()
// email uses rememberSaveable so it survives recreation, while error and busy use remember and
// reset.
var email by rememberSaveable { mutableStateOf<String?>(null) }
var error by remember { mutableStateOf<String?>(null) }
var busy by remember { mutableStateOf(false) }
// The prompt counts as already handled while busy or once the "save-link" tip is dismissed;
// dismissTip below must use the same key.
val alreadySaved = busy || vm.isTipDismissed("save-link")
// Keyed on vm, so the dismiss callback is rebuilt only when resolvePlan returns a different vm.
val onDismiss = remember(vm) { { vm.dismissTip("save-link") } }
ShowScreen(
id = 9,
title = "Want me to keep your plan safe?",
body = "Make an account, and your plan and reminders survive a new phone.",
icon = Icon2.WAITING,
runtimeFast = false,
actions = onDismiss,
content = { OnboardingContent(context, email, error, busy, scope, repo, vm, marked = alreadySaved) },
bottom = { ActionView(vm, email, error) },
)
}
