/*
 * Draws the agent's animated avatar, its status dot and its status message with Jetpack Compose.
 * AgentMessage ties the pieces together by passing one AgentStatus to AgentIcon for the picture,
 * to AgentBanner for the name and dot, and to visibleText for the message line. The state string
 * decides the dot colour, whether the dot pulses and whether any text shows.
 */
package app.agent

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wizard.WizardMood as Icon2
import app.models.AgentStatus
import kotlin.math.PI
import kotlin.math.sin
import nl.adapty.app.R
import app.theme.ColorPalette

/**
 * Wraps AgentIcon in a centred box tagged "agent-character" for tests; the icon is passed in
 * directly, so no status is involved.
 */
@Composable
fun AgentCharacter(icon: Icon2, size: Float, modifier: Modifier = Modifier) {
Box(
modifier = modifier.testTag("agent-character").semantics(mergeDescendants = false) { },
contentAlignment = Alignment.Center,
) { AgentIcon(icon = icon, size = size) }
}
@Composable
fun AgentIcon(
size: Float,
status: AgentStatus? = null,
icon: Icon2 = iconFor(Icon2.IDLE, status),
modifier: Modifier = Modifier,
) {
// The phase runs linearly from 0 to 2π every 3000 ms and then restarts, so the sine below makes
// one full up-and-down cycle per period with no jump, since sin(2π) equals sin(0).
val t = rememberInfiniteTransition(label = "breath")
val phase = t.animateFloat(
initialValue = 0f,
targetValue = (2 * PI).toFloat(),
animationSpec = infiniteRepeatable(tween(3000, easing = LinearEasing), RepeatMode.Restart),
label = "phase",
)
// clearAndSetSemantics with an empty block hides the image from accessibility, so callers such as
// AgentMessage have to supply the description.
Box(
modifier = modifier.size(size.dp).clearAndSetSemantics { },
contentAlignment = Alignment.Center,
) {
// THINKING and CHECKING share one picture; any value not listed, such as IDLE, falls to the
// default drawable.
val res = when (icon) {
Icon2.TALKING -> R.drawable.adapty_wave
Icon2.THINKING, Icon2.CHECKING -> R.drawable.adapty_think
Icon2.REMINDER -> R.drawable.adapty_letter
Icon2.FOUND -> R.drawable.adapty_found
Icon2.OFFER -> R.drawable.adapty_offer
Icon2.CHEERING -> R.drawable.adapty_cheer
Icon2.READING -> R.drawable.adapty_look
Icon2.ASLEEP -> R.drawable.adapty_rest
else -> R.drawable.adapty_idle
}
// The offset is sin(phase) × size × 0.02, turned into pixels by density: with size 28 on a
// density-2 screen the image moves at most 1.12 px up or down.
Image(
painter = painterResource(res),
contentDescription = null,
modifier = Modifier
.size(size.dp)
// gentle breathing motion scaled to the icon size
.graphicsLayer { translationY = sin(phase.value) * size * 0.02f * density },
contentScale = ContentScale.Fit,
)
}
}
@Composable
fun AgentBanner(
status: AgentStatus?,
style: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.SemiBold),
text: String = "Nova",
) {
// A null status counts as "idle", which gets the muted colour and no pulse.
val state = status?.state ?: "idle"
Row(horizontalArrangement = Arrangement.spacedBy(2.dp), verticalAlignment = Alignment.CenterVertically) {
Text(text, color = ColorPalette.text(), style = style)
StatusLabel(state = state, size = 7f)
}
}
@Composable
fun StatusLabel(state: String, size: Float) {
// The pulsing states are the same three that get the active colour; "waiting_for_you" is
// highlighted but stays still.
val pulsing = state in listOf("reading", "answering", "checking")
val color = when (state) {
"waiting_for_you" -> ColorPalette.attention()
"reading", "checking", "answering" -> ColorPalette.active()
else -> ColorPalette.muted()
}
// The outer box leaves room for the ring at its largest: with size 7 it is 15.4 dp, while the
// solid dot is 7 dp.
Box(modifier = Modifier.size((size * 2.2f).dp), contentAlignment = Alignment.Center) {
if (pulsing) {
val t = rememberInfiniteTransition(label = "pulse")
// Over each 1200 ms cycle v goes from 0 to 1, so the ring grows from half to full box size while
// it fades out; at v = 0.5 it is at 0.75 scale and 0.5 alpha.
val pulse = t.animateFloat(0f, 1f, infiniteRepeatable(tween(1200), RepeatMode.Restart), label = "t")
Box(
modifier = Modifier
.size((size * 2.2f).dp)
.graphicsLayer {
val v = pulse.value
scaleX = 0.5f + v * 0.5f
scaleY = 0.5f + v * 0.5f
alpha = 1f - v
}
.clip(CircleShape)
.background(color.copy(alpha = 0.35f), RectangleShape),
)
}
// Clipping before the background makes the rectangle fill draw as a circle, and because it is
// drawn after the ring, the dot sits on top of it.
Box(modifier = Modifier.size(size.dp).clip(CircleShape).background(color, RectangleShape))
}
}
@Composable
fun AgentMessage(status: AgentStatus?, modifier: Modifier) {
// msg is null both for a null status and for states that visibleText filters out, which hides the
// text line and leaves contentDescription unset.
val msg = status?.visibleText()
// Merging makes the row one accessibility node; the icon adds nothing to it because AgentIcon
// clears its own semantics.
Row(
modifier = modifier.semantics(mergeDescendants = true) { if (msg != null) contentDescription = msg },
horizontalArrangement = Arrangement.spacedBy(8.dp),
verticalAlignment = Alignment.CenterVertically,
) {
Box(modifier = Modifier.size(30.dp), contentAlignment = Alignment.Center) {
// No icon is passed, so the default built from status by iconFor is used.
AgentIcon(size = 28f, status = status)
}
Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
AgentBanner(status)
AnimatedVisibility(visible = msg != null, enter = fadeIn(), exit = fadeOut()) {
Text(msg ?: "", color = ColorPalette.text())
}
}
}
}
// Only these states carry a message worth showing.
fun AgentStatus.visibleText(): String? {
val text = this.text
// A "checking" status pulses in StatusLabel but gets no text here, and an empty text also returns
// null, so an empty message line never shows.
if (state in listOf("reading", "answering", "waiting_for_you") && text.length > 0) {
return text
}
return null
}
