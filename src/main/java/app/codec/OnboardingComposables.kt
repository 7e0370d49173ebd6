/*
 * Builds the shared Compose pieces of the onboarding screens: a page layout with an optional back
 * header, a scrolling body and a pinned footer, plus card rows, grouped rows, status labels,
 * buttons, links, icon tiles and a six-step progress bar. Icons are looked up by symbol name
 * through findIcon, imported as symbolIcon. Colours, corner radii and spacing come from
 * ColorPalette and from Dimens, which is imported under two aliases. OptionRow and PrimaryButton
 * take taps through the pressable modifier at the end, which shrinks them while pressed instead of
 * drawing a ripple. Test tags built from identifiers and screen numbers let UI tests find each
 * element.
 */
package app.codec

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.progressBarRangeInfo
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.onboarding.StatusKind
import app.codec.IconCatalog.findIcon as symbolIcon
import app.theme.ColorPalette
import app.theme.Dimens as CornerRadii
import app.theme.Dimens as Spacing

/** Card holding rows separated by inset dividers. */
@Composable
fun RowGroup(modifier: Modifier, rows: ArrayList<@Composable () -> Unit>) {
    // The caller's modifier comes first, so any padding or offset it carries sits outside the
    // border and the card fill.
    Column(
        modifier = modifier.fillMaxWidth()
            .withShapeBorder(ColorPalette.cardShape)
            .clip(ColorPalette.cardShape)
            .background(ColorPalette.cardBackground)
    ) {
        // A divider goes only between rows, never before the first. Three rows give two dividers,
        // one row gives none, and an empty list draws an empty card.
        rows.forEachIndexed { index, row ->
            if (index > 0) Divider()
            row()
        }
    }
}

/**
 * Pill label whose text and optional icon share one foreground colour chosen by kind, on a
 * matching tinted background.
 */
@Composable
fun StatusLabel(text: String, kind: StatusKind, icon: String?, modifier: Modifier) {
    // Neither when has an else branch, so the compiler requires a new case in both if StatusKind
    // gains a value.
    val foreground = when (kind) {
        StatusKind.Info -> ColorPalette.accent
        StatusKind.Warning -> ColorPalette.warning
        StatusKind.Success -> ColorPalette.success
    }
    val background = when (kind) {
        StatusKind.Info -> ColorPalette.accentBackground
        StatusKind.Warning -> ColorPalette.warningBackground
        StatusKind.Success -> ColorPalette.successBackground
    }
    // The height is fixed at 30dp and the text is limited to one line, so long text is cut off
    // rather than making the pill taller.
    Row(
        modifier = modifier.height(30.dp)
            .clip(RoundedCornerShape(CornerRadii.statusLabel))
            .background(background)
            .padding(horizontal = 11.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null icon the row holds only the text, and the 5dp spacing then has nothing to
        // separate.
        if (icon != null) {
            Icon(symbolIcon(icon), contentDescription = null, modifier = Modifier.size(14.dp), tint = foreground)
        }
        Text(
            text,
            color = foreground,
            maxLines = 1,
            style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium),
        )
    }
}

/** Selectable card row with an optional leading icon and a checkmark or chevron at the end. */
@Composable
fun OptionRow(
    title: String,
    identifier: String,
    subtitle: String? = null,
    icon: String? = null,
    selected: Boolean,
    showsChevron: Boolean = false,
    onClick: () -> Unit,
) {
    // The padding comes last, so the whole padded area takes taps and scales on press. The
    // selected semantics expose the row's state to accessibility services and tests.
    Row(
        modifier = Modifier.fillMaxWidth()
            .withShapeBorder(ColorPalette.cardShape)
            .clip(ColorPalette.cardShape)
            .background(ColorPalette.cardBackground)
            .pressable(onClick = onClick)
            .semantics { this.selected = selected }
            .testTag(identifier)
            .padding(horizontal = 16.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (icon != null) {
            // The tile inverts when selected: a primary fill with a white glyph, otherwise an
            // accent glyph on the accent background.
            Box(
                modifier = Modifier.size(40.dp)
                    .clip(RoundedCornerShape(13.dp))
                    .background(if (selected) ColorPalette.primary else ColorPalette.accentBackground),
                contentAlignment = Alignment.Center,
            ) {
                Icon(
                    symbolIcon(icon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = if (selected) Color.White else ColorPalette.accent,
                )
            }
        }
        // weight(1f) gives the text column all the width left over, which pushes the trailing
        // checkmark or chevron to the end edge.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Text(title, style = OptionTitleStyle)
            if (subtitle != null) {
                Text(subtitle, style = OptionSubtitleStyle)
            }
        }
        // The checkmark takes precedence. A selected row never shows the chevron even when
        // showsChevron is true, and an unselected row without a chevron has nothing at the end.
        if (selected) {
            Icon(
                symbolIcon("checkmark"),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = ColorPalette.success,
            )
        } else if (showsChevron) {
            Icon(
                symbolIcon("chevron.right"),
                contentDescription = null,
                modifier = Modifier.size(18.dp),
                tint = ColorPalette.chevron,
            )
        }
    }
}

/** Row of six step bars; bars up to [current] are highlighted. */
@Composable
fun ProgressIndicator(current: Int) {
    Row(
        modifier = Modifier
            .semantics(mergeDescendants = true) {
                // current is not clamped. For current = 3 the reported value is 3 in 0..6 and bars
                // 1 to 3 light up. For 0 no bar lights, and for anything above 6 all of them do.
                progressBarRangeInfo = ProgressBarRangeInfo(current.toFloat(), 0f..6f)
            }
            .testTag("onboarding-progress"),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
    ) {
        // The loop is 1-based, so index <= current lights exactly current bars.
        for (index in 1..6) {
            Box(
                modifier = Modifier.width(22.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(if (index <= current) ColorPalette.primary else ColorPalette.progressTrack)
            )
        }
    }
}

/**
 * Full-width 54dp button. When disabled, its fill drops to 25% alpha and pressable is disabled, so
 * taps do nothing while the label stays white.
 */
@Composable
fun PrimaryButton(
    title: String,
    identifier: String,
    enabled: Boolean = true,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    val primary = ColorPalette.primary
    Box(
        modifier = modifier.fillMaxWidth()
            .height(54.dp)
            .clip(RoundedCornerShape(CornerRadii.button))
            .background(if (!enabled) primary.copy(alpha = 0.25f) else primary)
            .pressable(enabled = enabled, onClick = onClick)
            .testTag(identifier),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            title,
            color = Color.White,
            style = TextStyle(fontSize = 17.sp, fontWeight = FontWeight.SemiBold, letterSpacing = (-0.2).sp),
        )
    }
}

/**
 * Thin 1dp line inset 65dp from the start. The padding comes before the height and the background,
 * so the line begins after the inset instead of running under it.
 */
@Composable
fun Divider() {
    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(start = 65.dp)
            .height(1.dp)
            .background(ColorPalette.divider)
    )
}

/** Full-screen onboarding page: optional header, scrolling title/subtitle/content, optional footer. */
@Composable
fun ScreenLayout(
    screen: Int,
    title: String,
    subtitle: String? = null,
    onBack: (() -> Unit)? = null,
    scrollState: ScrollState = rememberScrollState(),
    footer: (@Composable ColumnScope.() -> Unit)? = null,
    trailing: (@Composable () -> Unit)? = null,
    content: @Composable ColumnScope.() -> Unit,
) {
    // Status bar and keyboard insets are applied to the whole page, so an open keyboard shortens
    // the scroll area and lifts the footer above it.
    Column(
        modifier = Modifier.fillMaxSize()
            .background(ColorPalette.screenBackground)
            .statusBarsPadding()
            .imePadding()
    ) {
        // The header appears only when onBack is non-null, so a trailing slot passed without
        // onBack is never shown.
        if (onBack != null) {
            Header(onBack, trailing)
        }
        // weight(1f) gives the scroll area all the height left after the header and footer, which
        // keeps the footer pinned. verticalScroll comes before the padding, so the padding scrolls
        // with the content.
        Column(
            modifier = Modifier.weight(1f)
                .fillMaxWidth()
                .verticalScroll(scrollState)
                .padding(horizontal = Spacing.screenHorizontal)
                .padding(
                    top = if (onBack != null) 8.dp else Spacing.contentTop,
                    bottom = Spacing.contentBottom,
                )
                .testTag("screen-$screen")
        ) {
            Text(
                title,
                modifier = Modifier.padding(horizontal = 0.dp).testTag("title-$screen"),
                style = ScreenTitleStyle,
            )
            if (subtitle != null) {
                Text(
                    subtitle,
                    modifier = Modifier.padding(top = 6.dp).padding(horizontal = 0.dp),
                    style = ScreenSubtitleStyle,
                )
            }
            Spacer(modifier = Modifier.height(Spacing.sectionGap))
            content()
        }
        // The footer sits outside the scrolling column, so it stays visible however long the
        // content is. Only the footer takes the navigation bar inset.
        if (footer != null) {
            Column(
                modifier = Modifier.fillMaxWidth()
                    .padding(horizontal = Spacing.screenHorizontal)
                    .padding(top = 10.dp, bottom = 16.dp)
                    .navigationBarsPadding(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                footer()
            }
        }
    }
}

@Composable
fun Caption(text: String, modifier: Modifier) {
    // The caller's modifier comes first, and the fixed 4dp top padding is added after it.
    Text(
        text,
        modifier = modifier.padding(top = 4.dp),
        style = TextStyle(color = ColorPalette.accent, fontSize = 15.sp, fontWeight = FontWeight.SemiBold),
    )
}

@Composable
fun LinkButton(
    text: String,
    identifier: String,
    color: Color = ColorPalette.link,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    // Unlike pressable, this uses the default clickable ripple, clipped to 8dp corners. The
    // padding comes after clickable, so the 6dp by 8dp margin is part of the touch target.
    Text(
        text,
        modifier = modifier.clip(RoundedCornerShape(8.dp))
            .clickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 6.dp, vertical = 8.dp)
            .testTag(identifier),
        color = color,
        fontSize = 15.sp,
    )
}

/** Rounded tile with a centred symbol at half the tile size. */
@Composable
fun IconBadge(
    icon: String,
    background: Color = ColorPalette.accentBackground,
    tint: Color = ColorPalette.accent,
    size: Dp = 36.dp,
) {
    Box(
        modifier = Modifier.size(size)
            .clip(RoundedCornerShape(CornerRadii.iconBadge))
            .background(background),
        contentAlignment = Alignment.Center,
    ) {
        // The glyph is half the tile, so the default 36dp tile holds an 18dp icon.
        Icon(symbolIcon(icon), contentDescription = null, modifier = Modifier.size(size * 0.5f), tint = tint)
    }
}

@Composable
fun Header(onBack: (() -> Unit)?, trailing: (@Composable () -> Unit)? = null) {
    // Header can also be called directly with a null onBack, giving an empty 56dp bar that may
    // show only trailing content.
    Box(modifier = Modifier.fillMaxWidth().height(56.dp).padding(horizontal = 12.dp)) {
        if (onBack != null) {
            // The back target is a 42dp circle filled with the card colour at 92% opacity, with
            // "Back" as both its click label and its icon description.
            Box(
                modifier = Modifier.align(Alignment.CenterStart)
                    .size(42.dp)
                    .clip(CircleShape)
                    .background(ColorPalette.cardBackground.copy(alpha = 0.92f))
                    .clickable(onClickLabel = "Back", role = Role.Button, onClick = onBack)
                    .testTag("back"),
                contentAlignment = Alignment.Center,
            ) {
                // The right chevron is mirrored horizontally to point back.
                Icon(
                    symbolIcon("chevron.right"),
                    contentDescription = "Back",
                    modifier = Modifier.size(22.dp).scale(-1f, 1f),
                    tint = ColorPalette.accent,
                )
            }
        }
        // Trailing content is centred in the bar whether or not the back button is present.
        if (trailing != null) {
            Box(modifier = Modifier.align(Alignment.Center)) {
                trailing()
            }
        }
    }
}

/** Clickable without ripple that scales the element down slightly while pressed. */
@Composable
fun Modifier.pressable(enabled: Boolean = true, onClick: () -> Unit): Modifier {
    // remember keeps the same interaction source across recompositions, so a press in progress is
    // not lost and clickable and the pressed state observe the same source.
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    // While pressed, the scale animates to 0.985, about 1.5% smaller, and back to 1 on release or
    // cancel. A disabled element never reports a press, so it stays at 1.
    val pressScale by animateFloatAsState(if (pressed) 0.985f else 1f, label = "press")
    // indication = null removes the ripple, so the scale animation is the only press feedback.
    // Scaling before clickable shrinks only what is drawn, not the touch area.
    return scale(pressScale, pressScale).clickable(
        interactionSource = interactionSource,
        indication = null,
        enabled = enabled,
        role = Role.Button,
        onClick = onClick,
    )
}
