/*
 * Shared Compose building blocks for chat screens: a bottom sheet that opens fully expanded, a
 * confirm dialog, a pill button that shrinks while pressed, loading indicators, a screen scaffold,
 * text actions and a card modifier. There are also three non-UI helpers: a suspend wrapper that
 * turns failures into null, a symbol-name-to-icon lookup, and a status poller. Colours come from
 * AppTheme and sizes from AppDimens or AppCorners, which both alias the same Dimens object. Test
 * tags are built from caller strings or, in ScreenLayout, from screenId. rememberStatusSnapshot
 * reads its repository from a composition local and fetches only while the lifecycle is resumed.
 */
package app.chat

import app.di.LocalStatusRepository
import app.di.StatusSnapshot
import app.theme.Dimens as AppCorners
import app.theme.Dimens as AppDimens
import app.theme.ColorPalette as AppTheme
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.AltRoute
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.ArrowUpward
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.NorthEast
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.codec.IconCatalog
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import androidx.compose.material.icons.filled.AttachFile

const val DefaultIndex = 0

/**
 * Used by ActionItem as the text colour for destructive actions.
 */
val DestructiveRed = Color(0xFFFF3B30)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ModalSheet(onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    // skipPartiallyExpanded = true makes the sheet open straight to its full height instead of
    // stopping at a half-expanded state first.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        shape = AppTheme.sheetShape,
        containerColor = AppTheme.surface(),
        contentColor = AppTheme.textPrimary()
    ) { content() }
}

@Composable
fun ConfirmDialog(title: String, message: String, confirmText: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    // A tap outside, back navigation and the Cancel button all call onDismiss, so callers handle
    // them the same way. Confirming does not call onDismiss, so the dialog stays up until the
    // caller stops composing it.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onConfirm) { Text(confirmText) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("Cancel") } },
        containerColor = AppTheme.surface()
    )
}

@Composable
fun PillButton(title: String, tag: String, isPrimary: Boolean = true, enabled: Boolean = true, modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The same remembered source is passed to clickable below, so its pressed state drives the
    // scale animation and the source survives recomposition.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Shrinks slightly while pressed
    val scale by animateFloatAsState(if (isPressed) 0.97f else 1f, label = "pill")
    // A disabled primary pill fades the accent to 30% alpha. A secondary pill keeps the chip
    // background either way and shows its disabled state only through dimmer text.
    val bg = if (isPrimary) AppTheme.accent.copy(alpha = if (enabled) 1f else 0.3f) else AppTheme.chipBackground()
    // The caller's modifier comes first and scale comes before clip and background, so the whole
    // pill shrinks. Padding comes after clickable, so the touch area includes the 18dp sides. With
    // indication = null, the shrink is the only press feedback.
    Box(
        modifier = modifier
            .scale(scale)
            .height(40.dp)
            .clip(CircleShape)
            .background(bg)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick
            )
            .testTag(tag)
            .padding(horizontal = 18.dp),
        contentAlignment = Alignment.Center
    ) {
        // Primary text is always white, even when disabled. Secondary text drops to 40% alpha when
        // disabled.
        Text(
            title,
            color = if (isPrimary) Color.White else AppTheme.textPrimary().copy(alpha = if (!enabled) 0.4f else 1f),
            fontSize = 15.sp,
            fontWeight = FontWeight.SemiBold
        )
    }
}

@Composable
fun LoadingState(title: String, tag: String, modifier: Modifier = Modifier) {
    // Puts a 20dp spinner above a caption, 6dp apart, centred horizontally.
    Column(
        modifier = modifier.testTag(tag),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CircularProgressIndicator(modifier = Modifier.size(20.dp), color = AppTheme.textSecondary(), strokeWidth = 2.dp)
        Text(title, style = TextStyle(color = AppTheme.textSecondary(), fontSize = 13.sp, lineHeight = 18.sp))
    }
}

/**
 * This is a ColumnScope extension because the body uses weight, so it must be called inside a
 * Column. When screenId is null the tags read "screen-null" and "title-null". For example,
 * screenId 3 gives "screen-3" and "title-3".
 */
@Composable
fun ColumnScope.ScreenLayout(
    screenId: Int?,
    title: String?,
    leading: (@Composable () -> Unit)?,
    center: (@Composable () -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    bottomBar: (@Composable ColumnScope.() -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit
) {
    // Top bar is only shown when at least one slot is given
    if (leading != null || center != null || trailing != null) {
        // The three slots sit in one Box aligned to start, centre and end, so wide slot content
        // can overlap the others.
        Box(modifier = Modifier.fillMaxWidth().height(48.dp).padding(horizontal = 12.dp)) {
            if (leading != null) {
                Box(modifier = Modifier.align(Alignment.CenterStart)) { leading() }
            }
            if (center != null) {
                Box(modifier = Modifier.align(Alignment.Center)) { center() }
            }
            if (trailing != null) {
                Box(modifier = Modifier.align(Alignment.CenterEnd)) { trailing() }
            }
        }
    }
    // weight(1f, fill = false) lets the body take the remaining height but shrink to fit its
    // content. The scroll then happens inside that area, and the bottom bar stays below it instead
    // of being pushed off screen.
    Column(
        modifier = Modifier
            .weight(1f, fill = false)
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = AppDimens.horizontalPadding)
            .padding(top = 8.dp, bottom = AppDimens.bottomPadding)
            .testTag("screen-$screenId")
    ) {
        if (title != null) {
            Text(
                title,
                modifier = Modifier.testTag("title-$screenId"),
                style = TextStyle(
                    color = AppTheme.textPrimary(),
                    fontSize = 32.sp,
                    fontWeight = FontWeight.Bold,
                    letterSpacing = (-0.7).sp,
                    lineHeight = 37.sp
                )
            )
        }
        // The spacer is added only with a title, so untitled content starts right after the 8dp
        // top padding.
        if (title != null) {
            Spacer(Modifier.height(AppDimens.titleSpacing))
        }
        content()
    }
    // The bottom bar sits outside the scrolling column, so it stays fixed while the body scrolls.
    if (bottomBar != null) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = AppDimens.horizontalPadding)
                .padding(top = 10.dp, bottom = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) { bottomBar() }
    }
}

@Composable
fun LoadingSpinner(modifier: Modifier = Modifier) {
    // Same style as the spinner in LoadingState but 18dp instead of 20dp, and with no caption.
    CircularProgressIndicator(modifier = modifier.size(18.dp), color = AppTheme.textSecondary(), strokeWidth = 2.dp)
}

@Composable
fun ActionItem(title: String, tag: String?, enabled: Boolean = true, isDestructive: Boolean = false, onClick: () -> Unit) {
    TextButton(
        onClick = onClick,
        modifier = if (tag != null) Modifier.testTag(tag) else Modifier,
        enabled = enabled
    ) {
        Text(
            title,
            color = when {
                // The destructive case is checked first, so a disabled destructive item still
                // shows red text. Only non-destructive items switch between accent and secondary
                // colours.
                isDestructive -> DestructiveRed
                enabled -> AppTheme.accent
                else -> AppTheme.textSecondary()
            }
        )
    }
}

// Returns null on failure but lets cancellation propagate.
suspend fun <T> runCatchingOrNull(block: suspend () -> T): T? =
    try {
        // The block's own result is returned as is, so a block that legitimately returns null
        // cannot be told apart from a failure.
        block()
    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working, so a cancelled caller stops instead of
        // carrying on with null.
        throw e
    } catch (e: Exception) {
        // Only Exception subclasses are caught, so Errors still propagate.
        null
    }

// Maps symbol names to Material icons; other names go to the fallback lookup.
fun iconForSymbol(name: String): ImageVector =
    when (name) {
        "arrow.up" -> Icons.Filled.ArrowUpward
        "arrow.triangle.branch" -> Icons.AutoMirrored.Outlined.AltRoute
        "arrow.up.right" -> Icons.Outlined.NorthEast
        "paperclip" -> Icons.Filled.AttachFile
        "doc.on.doc" -> Icons.Outlined.ContentCopy
        "plus.circle.fill" -> Icons.Filled.AddCircle
        "stop.fill" -> Icons.Filled.Stop
        else -> IconCatalog.findIcon(name)
    }

/**
 * Returns null until the first fetch completes. After that it returns the latest snapshot, which
 * stays on screen while polling is paused.
 */
@Composable
fun rememberStatusSnapshot(intervalMillis: Long): StatusSnapshot? {
    val repository = LocalStatusRepository.current
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Each call site keeps its own state across recompositions. Writes to it from the loop
    // recompose whoever reads the return value.
    val snapshot = remember { mutableStateOf<StatusSnapshot?>(null) }
    // Keyed on lifecycle and interval, so changing intervalMillis cancels the loop and restarts it
    // with an immediate fetch.
    LaunchedEffect(lifecycle, intervalMillis) {
        // The block starts on resume, is cancelled on pause, and restarts from the top on the next
        // resume, so every resume triggers a fresh fetch at once.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            // Ends only through cancellation from the lifecycle or the effect. For intervalMillis
            // = 5000, a fetch runs on resume and then every 5s plus however long the fetch takes.
            while (true) {
                snapshot.value = repository.fetchStatus()
                delay(intervalMillis)
            }
        }
    }
    return snapshot.value
}

fun Modifier.tileCard(cornerRadius: Dp = AppCorners.tile): Modifier {
    // One shape is shared by clip and border, so the outline follows the same rounded corners.
    val shape = RoundedCornerShape(cornerRadius)
    // Clipping comes before background, so the card fill respects the corners. The 1dp border is
    // drawn over the fill.
    return this
        .clip(shape)
        .background(AppTheme.card())
        .border(1.dp, AppTheme.BORDER, shape)
}
