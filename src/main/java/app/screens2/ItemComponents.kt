/*
 * Compose pieces that draw one item's detail screen from an ApplicationProgress value, plus a
 * pulsing skeleton shown while it loads. ItemDetails stacks the title block, assistant note,
 * countdown header, steps, mark-done control, explanation, inputs, rule source, next reminder and
 * history, calling the other composables here in that fixed order. Every piece reads the same
 * progress object and changes nothing in it; taps go back out through its callbacks such as
 * onOpenStep, onOpenInput, onOpenRule, onMarkDone and onMakeExact. Header, chip, button and note
 * each derive their state from the same isDone, isLate, doneCount and nextStep fields, and dates
 * are turned into text in the progress object's time zone.
 */
package app.screens2

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.AskAboutItem
import app.components.AssistantAvatar
import app.codec.StatusMark as DateStatusChip
import app.codec.IconCatalog
import app.codec.PrimaryButton
import app.codec.pressable
import app.dates.DateText
import app.models.DateLine as DateBadge
import app.models.ObligationStatus as DateConfidence
import app.models.Version as CalendarDate
import app.models.FactPrecision
import app.theme.ColorPalette
import java.net.URI
import java.time.Instant
import java.time.ZoneId
import java.util.Locale
import nl.adapty.app.R

/**
 * Cubic ease-in-out curve with control points (0.42, 0) and (0.58, 1), giving the skeleton pulse a
 * symmetric slow-fast-slow motion.
 */
val easeInOutCurve = CubicBezierEasing(0.42f, 0f, 0.58f, 1f)

/**
 * Draws a person icon on a muted circle when actor is exactly "user", and the assistant image for
 * any other actor string; both are 28dp to fit the history rail.
 */
@Composable fun HistoryAvatar(actor: String) {
  if (actor == "user") {
    Box(Modifier.size(28.dp).clip(CircleShape).background(ColorPalette.muted())
      .semantics(mergeDescendants = false) { },
      contentAlignment = Alignment.Center) {
      // With a null contentDescription the icon is not announced on its own.
      Icon(iconByName("person.fill"), contentDescription = null, modifier = Modifier.size(14.dp),
        tint = ColorPalette.grey())
    }
  } else {
    Image(painterResource(R.drawable.adapty_idle), contentDescription = "Tallo",
      modifier = Modifier.size(28.dp).clip(CircleShape).background(ColorPalette.surface()).padding(2.dp),
      contentScale = ContentScale.Fit)
  }
}

/**
 * Card listing each input as a tappable row, label on the left and value right-aligned, with a
 * 16dp-inset divider before every row except the first.
 */
@Composable fun InputList(p: ApplicationProgress) {
  val shape = RoundedCornerShape(18.dp)
  Column(Modifier.fillMaxWidth().clip(shape).background(ColorPalette.card())
    .border(1.dp, ColorPalette.border(), shape)) {
    p.detail.inputs.forEachIndexed { i, input ->
      if (i > 0) VerticalSpacer(16f)
      Row(Modifier.fillMaxWidth()
        .clickable(role = Role.Button) { p.onOpenInput(input) }
        .testTag("input-" + input.role)
        .padding(horizontal = 16.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        // A null label falls back to "Based on"; both texts align on their baseline so the 15sp
        // and 14sp texts sit on one line.
        Text(input.label ?: "Based on", Modifier.alignByBaseline(), color = ColorPalette.text(),
          fontSize = 15.sp)
        Spacer(Modifier.width(8.dp))
        // weight(1f) gives the value all remaining width, so a long value wraps inside its column
        // instead of pushing the chevron off the row.
        Text(inputValue(input), Modifier.weight(1f).alignByBaseline(), color = ColorPalette.grey(),
          fontSize = 14.sp, textAlign = TextAlign.End)
        Icon(IconCatalog.findIcon("chevron.right"), contentDescription = null,
          modifier = Modifier.align(Alignment.CenterVertically).size(13.dp), tint = ColorPalette.chevron())
      }
    }
  }
}

// Rounded placeholder block used by the loading skeleton.
@Composable fun Spacer(width: Float, height: Float) {
  Box(Modifier.size(width.dp, height.dp).clip(RoundedCornerShape(6.dp)).background(ColorPalette.surface()))
}

/**
 * Card with one row per step: a check icon and strikethrough for steps whose status is "done", and
 * a semibold title plus a NEXT pill for the step whose key equals nextStep's key.
 */
@Composable fun StepList(p: ApplicationProgress) {
  val shape = RoundedCornerShape(20.dp)
  Column(Modifier.fillMaxWidth().clip(shape).background(ColorPalette.card())
    .border(1.dp, ColorPalette.border(), shape)) {
    // currentId is null when there is no next step.
    val currentId = p.nextStep?.stepKey
    // Each row after the first is preceded by a divider inset 52dp from the start.
    p.steps.forEachIndexed { i, step ->
      if (i > 0) VerticalSpacer(52f)
      val stepId = step.stepKey
      val done = step.status == "done"
      val current = stepId == currentId
      // Tapping is disabled whenever isStepLocked returns true for the step; the selected
      // semantics flag mirrors the done state for accessibility.
      Row(Modifier.fillMaxWidth()
        .clickable(enabled = !p.isStepLocked(step), role = Role.Button) { p.onOpenStep(step) }
        .semantics(mergeDescendants = false) { selected = done }
        .testTag("step-" + stepId)
        .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(14.dp),
        verticalAlignment = Alignment.CenterVertically) {
        // Tint priority is done (green), then current (solid accent), then chevron grey, so a step
        // that is both done and current shows green.
        Icon(IconCatalog.findIcon(if (done) "checkmark.circle.fill" else "circle"), contentDescription = null,
          modifier = Modifier.size(24.dp),
          tint = if (done) ColorPalette.green() else if (current) ColorPalette.solid() else ColorPalette.chevron())
        Text(step.title, Modifier.weight(1f),
          color = if (done) ColorPalette.grey() else ColorPalette.text(),
          fontSize = 16.5.sp,
          fontWeight = if (current) FontWeight.SemiBold else FontWeight.Normal,
          textDecoration = if (done) TextDecoration.LineThrough else null)
        if (current) {
          Text("NEXT",
            Modifier.clip(CircleShape).background(ColorPalette.solid()).padding(horizontal = 7.dp, vertical = 3.dp),
            color = Color.White, fontSize = 11.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.6.sp)
        }
      }
    }
  }
}

/**
 * Tinted callout headed "If it is missed" with the given consequence text beneath at 80% opacity.
 */
@Composable fun MissedWarning(text: String) {
  Row(Modifier.fillMaxWidth().clip(RoundedCornerShape(16.dp)).background(ColorPalette.warningTint())
    .padding(14.dp),
    horizontalArrangement = Arrangement.spacedBy(10.dp)) {
    // The 2dp top padding nudges the 14dp icon down toward the first text line.
    Icon(iconByName("exclamationmark.triangle.fill"), contentDescription = null,
      modifier = Modifier.padding(top = 2.dp).size(14.dp), tint = ColorPalette.orange())
    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
      Text("If it is missed", color = ColorPalette.text(), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
      Text(text, color = ColorPalette.text().copy(alpha = 0.8f), fontSize = 14.5.sp)
    }
  }
}

/**
 * Card with a large countdown figure, a unit label and a verdict word on one line, and a segmented
 * progress bar below when the item has steps.
 */
@Composable fun ItemHeader(p: ApplicationProgress) {
  val detail = p.detail
  val dateCheck = detail.evaluation
  // header is a CountdownLabel of title and subtitle; a done item shows "Done" with "on <date>"
  // when doneAt is set, else an empty subtitle.
  val header = if (p.isDone) {
    var completedOn = ""
    val completedAt = detail.obligation.doneAt
    if (completedAt != null) {
      // Falls back to the device zone when the stored zone id is invalid.
      val zone = runCatching { ZoneId.of(p.timeZone) }.getOrElse { ZoneId.systemDefault() }
      // doneAt is an Instant, so converting it in the item's zone picks the local calendar day;
      // 23:30 UTC can fall on the next day in a zone ahead of UTC.
      val date = completedAt.atZone(zone).toLocalDate()
      completedOn = "on " + DateText.formatDate(CalendarDate(date.year, date.monthValue, date.dayOfMonth))
    }
    CountdownLabel("Done", completedOn)
  } else {
    val days = p.daysLeft
    if (days != null) {
      // Negative days mean overdue: -3 gives "3" and "days late", -1 gives "1" and "day late"; 0
      // gives "Today"; 1 gives "1" and "day left"; 5 gives "days left".
      if (days < 0) {
        CountdownLabel((-days).toString(), if (days == -1) "day late" else "days late")
      } else if (days == 0) {
        CountdownLabel("Today", "")
      } else {
        CountdownLabel(days.toString(), if (days == 1) "day left" else "days left")
      }
    } else {
      // With no daysLeft an em dash stands in for the number, and the subtitle tells whether the
      // date is under review or simply absent.
      CountdownLabel("\u2014", if (dateCheck != null && dateCheck.needsReview) "date being checked" else "no date yet")
    }
  }
  // Accent priority is done (green), then late (orange), then solid, so a late item that is also
  // done shows green.
  val accent = statusColor(
    if (p.isDone) PeriodStatus.GREEN else if (p.isLate) PeriodStatus.ORANGE else PeriodStatus.SOLID)
  val background = if (p.isLate) ColorPalette.warningTint() else ColorPalette.card()
  val borderColor = if (p.isLate) ColorPalette.orange().copy(alpha = 0.35f) else ColorPalette.border()
  val shape = RoundedCornerShape(16.dp)
  Column(Modifier.fillMaxWidth().clip(shape).background(background).border(1.dp, borderColor, shape)
    .padding(horizontal = 16.dp, vertical = 12.dp),
    verticalArrangement = Arrangement.spacedBy(10.dp)) {
    // Merged semantics make the number, unit and verdict read as one phrase.
    Row(Modifier.fillMaxWidth().semantics(mergeDescendants = true) { }.testTag("item-countdown"),
      horizontalArrangement = Arrangement.spacedBy(6.dp)) {
      Text(header.title, Modifier.alignByBaseline(), color = accent, fontSize = 26.sp, fontWeight = FontWeight.Bold)
      Text(header.subtitle, Modifier.alignByBaseline(), color = accent, fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold)
      Spacer(Modifier.weight(1f).widthIn(min = 8.dp))
      // Branch order sets precedence: done beats review, review beats late, late beats a missing
      // date; a late item whose date is being checked shows "DATE BEING CHECKED" in orange.
      val verdict = if (p.isDone) "DONE"
        else if (dateCheck != null && dateCheck.needsReview) "DATE BEING CHECKED"
        else if (p.isLate) "LATE"
        else if (p.dueDate == null) "NO DATE YET"
        else "ON TRACK"
      Text(verdict, Modifier.alignByBaseline().testTag("item-verdict"), color = accent, fontSize = 11.sp,
        fontWeight = FontWeight.Bold, letterSpacing = 0.6.sp)
    }
    if (p.steps.isNotEmpty()) {
      // Semantics are cleared so screen readers skip the bar.
      Row(Modifier.fillMaxWidth().clearAndSetSemantics { },
        horizontalArrangement = Arrangement.spacedBy(4.dp)) {
        val done = p.doneCount
        // Segments are coloured by index against doneCount, not by which steps are done; 2 done of
        // 5 gives two green then three muted segments.
        for (i in p.steps.indices) {
          Box(Modifier.weight(1f).height(5.dp).clip(CircleShape)
            .background(if (i < done) ColorPalette.green() else ColorPalette.muted()))
        }
      }
    }
  }
}

/**
 * Inline text for an action error, tagged so tests can find it.
 */
@Composable fun ActionError(message: String) {
  Text(message, Modifier.testTag("item-action-error"), color = ColorPalette.orange(),
    style = TextStyle(color = ColorPalette.grey(), fontSize = 13.sp, lineHeight = 18.sp))
}

// Hairline divider inset from the start.
@Composable fun VerticalSpacer(startInset: Float) {
  Box(Modifier.fillMaxWidth().padding(start = startInset.dp).height(1.dp).background(ColorPalette.border()))
}

/**
 * Timeline of history entries, newest first, each with an avatar and a vertical connector line to
 * the entry below.
 */
@Composable fun HistoryList(p: ApplicationProgress) {
  // Sorts a copy by time descending; sortedByDescending is stable, so entries with equal times
  // keep their stored order.
  val entries = p.detail.history.sortedByDescending { it.at }
  Column(Modifier.fillMaxWidth().testTag("item-history")) {
    entries.forEachIndexed { i, entry ->
      Row(Modifier.fillMaxWidth().height(IntrinsicSize.Min),
        horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // IntrinsicSize.Min on the row lets this column fill the row's height, so the connector's
        // weight(1f) stretches to match however many lines the text takes.
        Column(Modifier.width(28.dp).fillMaxHeight(), horizontalAlignment = Alignment.CenterHorizontally) {
          HistoryAvatar(entry.actor)
          // Connector line down to the next entry.
          if (i < entries.size - 1) {
            Box(Modifier.width(2.dp).weight(1f).background(ColorPalette.border()))
          }
        }
        // The bottom padding spaces entries and also lengthens the row, so the connector bridges
        // the gap to the next avatar.
        Column(Modifier.weight(1f).padding(bottom = 16.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
          Text(entry.text, color = ColorPalette.text(), fontSize = 15.sp)
          // Timestamps are formatted in the item's time zone, like every other date on this
          // screen.
          Text(DateText.formatInstant(entry.at, p.timeZone), color = ColorPalette.grey(), fontSize = 12.5.sp)
        }
      }
    }
  }
}

/**
 * Full detail layout; sections appear in a fixed order, and each optional section is dropped when
 * its data is empty or null.
 */
@Composable fun ItemDetails(p: ApplicationProgress, modifier: Modifier) {
  val detail = p.detail
  val info = detail.obligation
  Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(22.dp)) {
    Column(Modifier.onGloballyPositioned { }, verticalArrangement = Arrangement.spacedBy(10.dp)) {
      Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
        StatusChip(p)
        DateLine(p, 14f)
      }
      Caption(info.title, Modifier.testTag("item-title"))
    }
    AssistantNote(p)
    ItemHeader(p)
    val actionError = p.actionError
    // The error line sits right under the header and shows only while actionError is non-null.
    if (actionError != null) ActionError(actionError)
    if (p.steps.isNotEmpty()) {
      Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // The right side shows progress such as "2 of 5".
        SectionTitle("Steps", if (p.steps.isEmpty()) null else "${p.doneCount} of ${p.steps.size}")
        StepList(p)
      }
    }
    // Passing whether steps exist lets the button switch to its compact style while steps remain
    // open.
    MarkDoneButton(p, p.steps.isNotEmpty())
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
      SectionTitle("Why it matters")
      Text(info.why, color = ColorPalette.text().copy(alpha = 0.85f), fontSize = 16.5.sp)
      MissedWarning(info.consequence)
    }
    // The section shows when there are inputs or a rule; with neither it is skipped whole,
    // including the next-reminder line inside it.
    if (!(detail.inputs.isEmpty() && detail.rule == null)) {
      Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        SectionTitle("How Tallo worked this out")
        if (detail.inputs.isNotEmpty()) InputList(p)
        Box(Modifier.padding(top = 4.dp)) {
          StatuteLink(p)
        }
        // Earliest reminder still pending in the future.
        val now = Instant.now()
        // Drops reminders marked "sent" or "cancelled" and any at or before now, then keeps the
        // soonest; pending reminders at yesterday, tomorrow and next week give tomorrow.
        val nextReminder = detail.reminders
          .filter { it.status != "sent" && it.status != "cancelled" && it.fireAt > now }
          .minByOrNull { it.fireAt }
        // Kind "check_in" reads "Checks in on …", any other kind "Reminds you on …".
        val reminderText = if (nextReminder == null) null else {
          (if (nextReminder.kind == "check_in") "Checks in" else "Reminds you") +
            " on " + DateText.formatInstant(nextReminder.fireAt, p.timeZone)
        }
        if (reminderText != null) {
          Row(Modifier.padding(top = 2.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically) {
            Icon(IconCatalog.findIcon("bell"), contentDescription = null, modifier = Modifier.size(16.dp),
              tint = ColorPalette.text())
            Text(reminderText, color = ColorPalette.text(), fontSize = 14.5.sp)
          }
        }
      }
    }
    // History appears only when there is at least one entry.
    if (detail.history.isNotEmpty()) {
      Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        SectionTitle("History")
        HistoryList(p)
      }
    }
  }
}

/**
 * Placeholder laid out like the detail screen, pulsing in opacity, with the optional message as a
 * heading in place of the title bar.
 */
@Composable fun LoadingSkeleton(message: String?, modifier: Modifier = Modifier) {
  // tween(900) with RepeatMode.Reverse fades from 1 to 0.55 over 900ms and back, so one full cycle
  // takes 1.8s.
  val dim = rememberInfiniteTransition(label = "skeleton").animateFloat(1f, 0.55f,
    infiniteRepeatable(tween(900, easing = easeInOutCurve), RepeatMode.Reverse), label = "dim")
  Column(modifier.fillMaxWidth()
    .graphicsLayer { alpha = dim.value }
    .clearAndSetSemantics { }
    .testTag("item-loading"),
    verticalArrangement = Arrangement.spacedBy(22.dp)) {
    // This Spacer is the float overload above, so it draws a rounded block rather than empty
    // space.
    if (message != null) Caption(message) else Spacer(260f, 30f)
    Box(Modifier.fillMaxWidth().height(150.dp).clip(RoundedCornerShape(24.dp)).background(ColorPalette.surface()))
    Spacer(90f, 20f)
    // Three rows mimic step rows: a 28dp circle and a 200dp text bar.
    repeat(3) {
      Row(horizontalArrangement = Arrangement.spacedBy(14.dp), verticalAlignment = Alignment.CenterVertically) {
        Box(Modifier.size(28.dp).clip(CircleShape).background(ColorPalette.surface()))
        Spacer(200f, 16f)
      }
    }
  }
}

/**
 * Shows one of three looks: a non-interactive green done banner, a compact surface button, or the
 * primary button.
 */
@Composable fun MarkDoneButton(p: ApplicationProgress, hasSteps: Boolean) {
  val busy = p.isBusy
  // With hasSteps true, COMPACT applies while not every step is done, and also to an empty step
  // list; 3 of 5 done gives COMPACT, 5 of 5 gives PRIMARY, and hasSteps false always gives
  // PRIMARY.
  val style = if (p.isDone) MarkDoneStyle.DONE
    else if (hasSteps && (p.steps.isEmpty() || p.doneCount != p.steps.size)) MarkDoneStyle.COMPACT
    else MarkDoneStyle.PRIMARY
  when (style) {
    MarkDoneStyle.DONE -> {
      Row(Modifier.fillMaxWidth().height(50.dp).clip(RoundedCornerShape(16.dp)).background(ColorPalette.greenTint())
        .semantics(mergeDescendants = true) { }
        .testTag("mark-done")
        .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically) {
        Icon(IconCatalog.findIcon("checkmark.circle.fill"), contentDescription = null,
          modifier = Modifier.size(20.dp), tint = ColorPalette.green())
        val completedAt = p.detail.obligation.doneAt
        val label = if (completedAt != null) {
          // Same zone fallback as in ItemHeader: an invalid zone id falls back to the device zone.
          val zone = runCatching { ZoneId.of(p.timeZone) }.getOrElse { ZoneId.systemDefault() }
          val date = completedAt.atZone(zone).toLocalDate()
          "Done on " + DateText.formatDate(CalendarDate(date.year, date.monthValue, date.dayOfMonth))
        } else {
          "Done"
        }
        Text(label, color = ColorPalette.green(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
      }
    }
    MarkDoneStyle.COMPACT -> {
      // pressable is disabled while isBusy, and the label dims to 40% alpha at the same time.
      Box(Modifier.fillMaxWidth().height(46.dp).clip(RoundedCornerShape(14.dp)).background(ColorPalette.surface())
        .pressable(enabled = !busy, onClick = p.onMarkDone)
        .testTag("mark-done"),
        contentAlignment = Alignment.Center) {
        // Reads "Mark all done" while some steps are open, else "Mark done".
        val label = if (p.steps.isNotEmpty() && p.doneCount != p.steps.size) "Mark all done" else "Mark done"
        val accent = ColorPalette.solid()
        Text(label, color = if (busy) accent.copy(alpha = 0.4f) else accent, fontSize = 15.5.sp,
          fontWeight = FontWeight.SemiBold)
      }
    }
    // PrimaryButton receives the label, the test tag and the enabled flag, which is off while
    // busy.
    MarkDoneStyle.PRIMARY -> PrimaryButton("Mark done", "mark-done", !busy, onClick = p.onMarkDone)
  }
}

/**
 * Assistant card: an avatar beside a note built from the item's state, an optional make-exact
 * button, then the ask prompt for this item's obligation id.
 */
@Composable fun AssistantNote(p: ApplicationProgress) {
  Column(Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(ColorPalette.surface())
    .testTag("item-adapty").padding(16.dp),
    verticalArrangement = Arrangement.spacedBy(12.dp)) {
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
      AssistantAvatar(40.dp, null)
      val detail = p.detail
      // A done item gets a fixed sentence; otherwise up to two sentences are collected and joined
      // with a space.
      val note = if (p.isDone) {
        "This one is done. I will tell you if anything about it changes."
      } else {
        val parts = ArrayList<String>()
        val dateCheck = detail.evaluation
        // The estimate sentence appears only when the date is estimated and not under review.
        if (dateCheck != null && dateCheck.estimated && !dateCheck.needsReview) {
          val basis = detail.inputs
            .filter { it.fact?.precision == FactPrecision.MONTH || it.fact?.precision == FactPrecision.APPROX }
            .mapNotNull { it.label }
            .map { it.lowercase(Locale.ROOT) }
            .firstOrNull()
          parts.add(
            if (basis != null) "I estimated the date from " + basis + "; tell me the exact day and I will make it exact."
            else "The date is an estimate; tell me the exact day and I will make it exact.")
        }
        val next = p.nextStep
        if (next != null) {
          val title = next.title
          // Only the first character is lowercased so the title reads mid-sentence: "File the
          // form" becomes "Next: file the form.".
          parts.add("Next: " + title.take(1).lowercase(Locale.ROOT) + title.drop(1) + ".")
        } else if (p.steps.isEmpty() && p.dueDate == null) {
          parts.add("Ask me anything about it.")
        }
        // The fallback sentence covers cases with neither sentence, such as a dated item with an
        // exact date and every step done.
        if (parts.isEmpty()) "Everything here is in hand. Mark it done when it is." else parts.joinToString(" ")
      }
      Text(note, Modifier.weight(1f), color = ColorPalette.text(), fontSize = 15.5.sp)
    }
    val onMakeExact = p.onMakeExact
    // The button shows only when onMakeExact is set; the same callback drives the "estimated" tag
    // in DateLine.
    if (onMakeExact != null) {
      Box(Modifier.height(34.dp).clip(CircleShape).background(ColorPalette.card())
        .clickable(role = Role.Button, onClick = onMakeExact)
        .testTag("item-estimated-fix")
        .padding(horizontal = 12.dp),
        contentAlignment = Alignment.Center) {
        Text("Make the date exact", color = ColorPalette.solid(), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
      }
    }
    AskAboutItem(p.detail.obligation.id, null)
  }
}

/**
 * Bold title on the left and, when action is given, a grey note pushed to the right edge by a
 * weighted spacer; both align on their baseline.
 */
@Composable fun SectionTitle(title: String, action: String? = null) {
  Row(Modifier.fillMaxWidth()) {
    Text(title, Modifier.alignByBaseline(), color = ColorPalette.text(), fontSize = 20.sp, fontWeight = FontWeight.Bold)
    Spacer(Modifier.weight(1f))
    if (action != null) {
      Text(action, Modifier.alignByBaseline(), color = ColorPalette.grey(), fontSize = 14.sp,
        fontWeight = FontWeight.Medium)
    }
  }
}

/**
 * Large bold heading with slightly tight letter spacing, used for the item title and the loading
 * message.
 */
@Composable fun Caption(text: String, modifier: Modifier = Modifier) {
  Text(text, modifier, color = ColorPalette.text(), fontSize = 28.sp, fontWeight = FontWeight.Bold,
    letterSpacing = (-0.5).sp, lineHeight = 33.sp)
}

/**
 * Rule source row with an icon, the rule's title and an optional "Checked on" line; draws nothing
 * when the detail has no rule.
 */
@Composable fun StatuteLink(p: ApplicationProgress) {
  val rule = p.detail.rule ?: return
  Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
    Box(Modifier.size(32.dp).clip(RoundedCornerShape(9.dp)).background(ColorPalette.surface()),
      contentAlignment = Alignment.Center) {
      Icon(IconCatalog.findIcon("building.columns"), contentDescription = null, modifier = Modifier.size(17.dp),
        tint = ColorPalette.grey())
    }
    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(3.dp)) {
      val url = rule.sourceUrl
      // Only a non-blank, parseable URL makes the name a link.
      if (!url.isBlank() && runCatching { URI(url) }.isSuccess) {
        // Tapping passes the whole rule to onOpenRule.
        Text(rule.title,
          Modifier.clickable(role = Role.Button) { p.onOpenRule(rule) }.testTag("statute-link"),
          color = ColorPalette.link(), fontSize = 15.sp, fontWeight = FontWeight.Medium)
      } else {
        Text(rule.title, color = ColorPalette.text(), fontSize = 15.sp, fontWeight = FontWeight.Medium)
      }
      val checkedOn = rule.verifiedOn
      // verifiedOn set with reviewedBy "Legal team" gives "Checked on <date> by Legal team"; a
      // null verifiedOn hides the line even when a reviewer is set.
      val checked = if (checkedOn == null) null else {
        val checkedBy = rule.reviewedBy
        "Checked on " + DateText.formatDate(checkedOn) + (if (checkedBy != null) " by " + checkedBy else "")
      }
      if (checked != null) {
        Text(checked, Modifier.testTag("verified-on"), color = ColorPalette.grey(), fontSize = 13.sp)
      }
    }
  }
}

/**
 * Chip priority is done, then late, then "In progress" once any step is done, else "To do"; the
 * same colour at 12% alpha forms its background.
 */
@Composable fun StatusChip(p: ApplicationProgress) {
  val chip = if (p.isDone) Pair("Done", PeriodStatus.GREEN)
    else if (p.isLate) Pair("Late", PeriodStatus.ORANGE)
    else if (p.doneCount > 0) Pair("In progress", PeriodStatus.SOLID)
    else Pair("To do", PeriodStatus.GREY)
  val color = statusColor(chip.second)
  Text(chip.first,
    Modifier.clip(CircleShape).background(color.copy(alpha = 0.12f)).padding(horizontal = 9.dp, vertical = 4.dp),
    color = color, fontSize = 12.5.sp, fontWeight = FontWeight.Bold)
}

/**
 * Shows a review chip while the date is under review, else the due date with a calendar icon and,
 * if onMakeExact is set, a tappable "estimated" tag; shows nothing when neither applies. With size
 * 14 the icon is 13dp and the tag 12sp.
 */
@Composable fun DateLine(p: ApplicationProgress, size: Float) {
  Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
    val dateCheck = p.detail.evaluation
    val dueDate = p.dueDate
    // Comparing with true turns a null evaluation into false.
    val needsReview = dateCheck?.needsReview == true
    if (dateCheck != null && needsReview) {
      val confidence = if (needsReview) DateConfidence.NEEDS_REVIEW
        else if (dateCheck.estimated) DateConfidence.ESTIMATED
        else DateConfidence.CHECKED
      // In this branch the badge gets the review reason and no date.
      DateStatusChip(DateBadge(confidence, if (needsReview) null else dateCheck.dueOn,
        if (needsReview) dateCheck.reviewReason else null))
    } else if (dueDate != null) {
      Icon(IconCatalog.findIcon("calendar"), contentDescription = null, modifier = Modifier.size((size - 1).dp),
        tint = ColorPalette.grey())
      Text(DateText.formatDate(dueDate), color = ColorPalette.text(), fontSize = size.sp,
        fontWeight = FontWeight.Medium)
      val onMakeExact = p.onMakeExact
      if (onMakeExact != null) {
        Text("estimated",
          Modifier.clip(CircleShape).background(ColorPalette.warningTint())
            .clickable(role = Role.Button, onClick = onMakeExact)
            .semantics(mergeDescendants = false) { }
            .testTag("item-estimated")
            .padding(horizontal = 8.dp, vertical = 3.dp),
          color = ColorPalette.orange(), fontSize = (size - 2).sp, fontWeight = FontWeight.SemiBold)
      }
    }
  }
}

// Solid colour for a period status.
fun statusColor(status: PeriodStatus) = when (status) {
  PeriodStatus.GREEN -> ColorPalette.green()
  PeriodStatus.ORANGE -> ColorPalette.orange()
  PeriodStatus.SOLID -> ColorPalette.solid()
  PeriodStatus.GREY -> ColorPalette.grey()
}

// A fact's value as shown beside its label: a text as it is, any other value as JSON, else the start of its range.
fun inputValue(input: app.models.InputRow): String {
  val fact = input.fact ?: return ""
  // With neither value nor rangeStart the result is empty, so the row shows only its label and
  // chevron.
  return fact.value?.let { it.asString() ?: it.toJsonElement().toString() } ?: fact.rangeStart?.let { DateText.formatDate(it) } ?: ""
}

fun iconByName(name: String) = when (name) {
  // Two names map to Material icons; the rest come from the icon catalog.
  "exclamationmark.triangle.fill" -> Icons.Filled.Warning
  "person.fill" -> Icons.Filled.Person
  else -> IconCatalog.findIcon(name)
}
