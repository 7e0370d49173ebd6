/*
 * Building blocks for settings-style form screens in Compose. `titledSection` lays out a page with
 * a top bar over a scrolling body. `optionGroup` stacks row composables into one card, with a
 * divider between rows, an optional header above and a caption below. Clickable rows all go
 * through `tagChip`, which `titleWithAction` and `selectableRow` wrap around a single Text. The
 * 16dp horizontal inset recurs across rows, header, caption and divider so their edges line up. No
 * state is shared.
 */
package app.account

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette.cardBackground as cardBackgroundColor
import app.theme.ColorPalette.cardShape
import app.theme.ColorPalette.primaryText as primaryTextColor
import app.theme.ColorPalette.screenBackground as screenBackgroundColor
import app.theme.Dimens.bottomPadding as screenBottomPadding
import app.theme.Dimens.screenHorizontal as screenHorizontalPadding
import app.theme.ColorPalette.secondaryText as secondaryTextColor
import app.theme.ColorPalette.divider as separatorColor
import app.codec.Header as TopBar
import app.codec.withShapeBorder as cardShadow

/**
 * Opaque ARGB colour: the leading FF byte is full alpha.
 */
val chipColor = Color(0xFFFF3B30)

/**
 * Full-screen page with a top bar over a scrolling body. `screen_id` is used only as the page's
 * test tag and is never displayed; without `onBack` the bar has no back button.
 */
@Composable
fun titledSection(title: String, screen_id: String, onBack: (() -> Unit)?, content: @Composable ColumnScope.() -> Unit) {
  // `background` comes before `statusBarsPadding`, so the screen colour also fills behind the
  // status bar while the content starts below it.
  Column(Modifier.fillMaxSize().background(screenBackgroundColor).statusBarsPadding().testTag(screen_id)) {
    TopBar(onBack, { Text(title) })
    // Scrollable body below the top bar
    Column(
      Modifier
        .weight(1f)
        .fillMaxWidth()
        .verticalScroll(rememberScrollState())
        .padding(horizontal = screenHorizontalPadding)
        .padding(top = 8.dp, bottom = screenBottomPadding),
      verticalArrangement = Arrangement.spacedBy(24.dp)
    ) {
      // `weight(1f)` gives this column only the height left under the bar, so `verticalScroll`
      // gets a bounded viewport. Children are separated by 24dp gaps.
      content()
    }
  }
}

/**
 * With an empty `items` list the card column is still emitted, just with no rows in it.
 */
@Composable
fun optionGroup(header: (@Composable () -> Unit)? = null, label: String? = null, items: List<@Composable () -> Unit>) {
  Column(Modifier.fillMaxWidth()) {
    // The 16dp start inset lines the header up with the text inside `tagChip` rows.
    header?.let { Box(Modifier.padding(start = 16.dp, bottom = 6.dp)) { it() } }
    // `cardShadow` is applied before `clip`, so what it draws is not cut off. `background` comes
    // after `clip`, so it fills only `cardShape`.
    Column(Modifier.fillMaxWidth().cardShadow(cardShape).clip(cardShape).background(cardBackgroundColor)) {
      items.forEachIndexed { index, item ->
        if (index > 0) divider()
        item()
      }
    }
    // A caption is drawn under the card only when `label` is non-null.
    label?.let { captionText(it) }
  }
}

/**
 * Renders `title` as a single Text inside an always-enabled `tagChip` row.
 */
@Composable
fun titleWithAction(title: String, action: String, color: Color = primaryTextColor, onClick: () -> Unit) {
  // `action` is used only as the test tag. The lowered calls leave `checked` at its default (true).
  tagChip(tag = action, onClick = onClick) {
    Text(title, color = color)
  }
}

// Full-width tappable row; `checked` enables the click.
@Composable
fun tagChip(tag: String, checked: Boolean = true, onClick: () -> Unit, content: @Composable RowScope.() -> Unit) {
  // Because `clickable` precedes `padding`, the ripple and touch area cover the full width.
  // `heightIn` keeps rows at least 44dp tall. With `checked` false the row is still drawn but
  // ignores taps.
  Row(
    modifier = Modifier
      .fillMaxWidth()
      .heightIn(min = 44.dp)
      .clickable(
        enabled = checked,
        role = Role.Button,
        onClick = onClick
      )
      .testTag(tag)
      .padding(horizontal = 16.dp),
    horizontalArrangement = Arrangement.spacedBy(8.dp),
    verticalAlignment = Alignment.CenterVertically
  ) {
    content()
  }
}

/**
 * Same row as `tagChip` with one Text. `accent` makes it SemiBold, and a null weight keeps the
 * default.
 */
@Composable
fun selectableRow(
  text: String,
  tag: String,
  color: Color = primaryTextColor,
  accent: Boolean = false,
  checked: Boolean = true,
  onClick: () -> Unit
) {
  tagChip(tag = tag, checked = checked, onClick = onClick) {
    Text(text, color = color, fontWeight = if (accent) FontWeight.SemiBold else null)
  }
}

/**
 * Small secondary-colour text; the caller's `modifier` is applied unchanged.
 */
@Composable
fun label(text: String, modifier: Modifier = Modifier) {
  Text(
    text = text,
    modifier = modifier,
    color = secondaryTextColor,
    style = TextStyle(fontSize = 13.sp, fontWeight = FontWeight.Medium)
  )
}

/**
 * Uses the same 16dp side insets as card rows so the caption aligns under them.
 */
@Composable
fun captionText(text: String) {
  Text(
    text = text,
    modifier = Modifier.padding(start = 16.dp, top = 6.dp, end = 16.dp),
    style = TextStyle(color = secondaryTextColor, fontSize = 12.5.sp, lineHeight = 17.sp)
  )
}

/**
 * A 1dp line starting 16dp in, at the row text edge, and running to the right edge.
 */
@Composable
fun divider() {
  Box(
    Modifier
      .fillMaxWidth()
      .padding(start = 16.dp)
      .height(1.dp)
      .background(separatorColor)
  )
}

/**
 * Shows only a 24dp spinner, 120dp down and centred horizontally. `text` is never displayed; it
 * becomes the test tag.
 */
@Composable
fun infoCard(text: String) {
  Box(Modifier.fillMaxWidth().padding(top = 120.dp).testTag(text), contentAlignment = Alignment.Center) {
    CircularProgressIndicator(Modifier.size(24.dp), color = secondaryTextColor, strokeWidth = 2.dp)
  }
}

/**
 * Caller modifiers come first. Children get 4dp gaps, and the group is centred vertically within
 * at least the 44dp row height.
 */
@Composable
fun centeredColumn(modifier: Modifier = Modifier, content: @Composable ColumnScope.() -> Unit) {
  Column(
    modifier = modifier.fillMaxWidth().heightIn(min = 44.dp).padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterVertically),
    content = content
  )
}
