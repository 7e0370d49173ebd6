/*
 * Renders one checklist row for an obligation item. On the left is an icon chosen first from the
 * item's state and then from keywords in its id. In the middle are the title, the reason and a
 * person chip. On the right is either "Done" or the due date's status with a step counter. Two
 * date renderers share one order of checks: StatusMark uses a long formatted date, and
 * DateStatusRow uses the day relative to today. Both handle NEEDS_REVIEW first by showing an error
 * notice and any previous value, and both draw nothing when the date is null. Test tags are built
 * from the item's id.
 */
package app.codec

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.models.DateLine
import app.models.ItemStatus
import app.models.Item as ObligationItem
import app.models.ObligationStatus
import app.models.Version
import app.codec.IconBadge as ProgressIcon
import app.onboarding.StatusKind
import app.theme.ColorPalette
import onboarding2.OnboardingFormatter
import onboarding2.describeRelativeDay

/// One checklist row and the status marks shown next to its dates.

// The row's id: the item's rule id (e.g. "health_insurance"), which the icon keywords below match.
private val ObligationItem.id: String get() = ruleId

/**
 * Shows a date line as a long formatted date with a status label, or a review notice instead when
 * the mark is NEEDS_REVIEW.
 */
@Composable
internal fun StatusMark(line: DateLine) {
    // Status mark: check mark when rule-checked, clock otherwise.
    if (line.mark == ObligationStatus.NEEDS_REVIEW) {
        // Under review: the date itself is not shown, only the previous value
        // when one is known.
        Column(
            modifier = Modifier.testTag("mark-needs-review"),
            verticalArrangement = Arrangement.spacedBy(2.dp)
        ) {
            // This branch returns before the null-date check, so the notice shows even when the
            // line has no date.
            Text("Datewell could not compute this date; we are checking the rule",
                 color = ColorPalette.error(),
                 style = StyleFactory.createBody())
            // previously is nullable. When it is null, only the notice line appears.
            line.previously?.let {
                Text("previously $it", style = StyleFactory.createCaption())
            }
        }
        return
    }
    // With no date and no review mark, nothing is drawn.
    val date = line.date ?: return
    StatusLabel(
        OnboardingFormatter.formatLongDate(date),
        if (line.mark == ObligationStatus.CHECKED) StatusKind.Success else StatusKind.Info,
        if (line.mark == ObligationStatus.CHECKED) "checkmark" else "clock",
        Modifier
            .semantics {
                // Screen readers get the date plus the mark's name in lower case. For example, an
                // ESTIMATED line reads as the long date followed by ", estimated".
                contentDescription =
                    OnboardingFormatter.formatLongDate(date) + ", " + line.mark.name.lowercase()
            }
            .testTag(
                if (line.mark == ObligationStatus.ESTIMATED) "mark-estimated" else "mark-checked")
    )
}

/**
 * Right-aligned variant for the checklist's date column. It shows the date relative to today, then
 * either an "~ estimated" caption or a green checked tick.
 */
@Composable
internal fun DateStatusRow(line: DateLine, today: Version) {
    // Relative distance plus "checked" / "~ estimated".
    if (line.mark == ObligationStatus.NEEDS_REVIEW) {
        // Same rule as the formal dates: the date is not shown, only the
        // previous value when one is known.
        Column(modifier = Modifier.testTag("mark-needs-review"),
            horizontalAlignment = Alignment.End) {
            Text("date under review", color = ColorPalette.error(), textAlign = TextAlign.End,
                 style = StyleFactory.createCaption())
            line.previously?.let {
                Text("previously $it", textAlign = TextAlign.End, style = StyleFactory.createCaption())
            }
        }
        return
    }
    val date = line.date ?: return
    Column(modifier = Modifier
            .semantics(mergeDescendants = true) {
                // mergeDescendants folds the child texts and the icon into one node. The row is
                // read as, for example, the relative day followed by ", checked".
                contentDescription =
                    date.describeRelativeDay(today) + ", " + line.mark.name.lowercase()
            }
            .testTag(
                if (line.mark == ObligationStatus.ESTIMATED) "mark-estimated" else "mark-checked"),
        verticalArrangement = Arrangement.spacedBy(3.dp),
        horizontalAlignment = Alignment.End) {
        Text(date.describeRelativeDay(today), style = StyleFactory.createBody())
        // Any mark other than ESTIMATED reaches the else branch and shows the checked tick.
        if (line.mark == ObligationStatus.ESTIMATED) {
            Text("~ estimated", modifier = Modifier,
                 style = StyleFactory.createCaption().copy(
                     color = ColorPalette.error(), textDecoration = TextDecoration.Underline))
        } else {
            Row(horizontalArrangement = Arrangement.spacedBy(3.dp),
                verticalAlignment = Alignment.CenterVertically) {
                // The icon has no description of its own because the merged description above
                // covers it.
                Icon(IconCatalog.findIcon("checkmark"), null, Modifier.size(11.dp), ColorPalette.success())
                Text("checked", color = ColorPalette.success(), style = StyleFactory.createCaption())
            }
        }
    }
}

@Composable
internal fun ChecklistItem(item: ObligationItem, today: Version, highlighted: Boolean) {
    // Done outranks NEEDS_REVIEW in both colour choices, so a finished item under review still
    // gets the done background and tint.
    val done = item.progress == ItemStatus.DONE
    val bg = if (done) ColorPalette.done() else if (item.status == ObligationStatus.NEEDS_REVIEW) ColorPalette.warn() else ColorPalette.neutral()
    val tint = if (done) ColorPalette.success() else if (item.status == ObligationStatus.NEEDS_REVIEW) ColorPalette.error() else ColorPalette.muted()
    Row(modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 13.dp),
        horizontalArrangement = Arrangement.spacedBy(13.dp)) {
        // Icon picked from the item's state first, then from keywords in its id.
        val icon = when {
            item.progress == ItemStatus.DONE -> "checkmark"
            item.status == ObligationStatus.NEEDS_REVIEW -> "exclamationmark"
            item.kind == "recommended" -> "lightbulb"
            else -> when {
                // Keywords are tried top to bottom and matched case-sensitively, and the first hit
                // wins. "health_insurance" gives "heart", and an id holding both "register" and
                // "school" gets "building.columns" because that check comes first.
                item.id.contains("health") || item.id.contains("insurance") -> "heart"
                item.id.contains("digid") -> "key"
                item.id.contains("ruling") || item.id.contains("benefit") || item.id.contains("toeslag") -> "eurosign"
                item.id.contains("brp") || item.id.contains("gemeente") || item.id.contains("register") -> "building.columns"
                item.id.contains("school") || item.id.contains("education") -> "backpack"
                item.id.contains("tax") || item.id.contains("aanslag") || item.id.contains("m-form") -> "doc.text"
                item.id.contains("bank") -> "creditcard"
                else -> "calendar"
            }
        }
        ProgressIcon(icon, bg, tint)
        // weight(1f) gives the text column whatever width remains after the icon, the spacer and
        // the 92dp date column.
        Column(modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)) {
            Text(item.title, maxLines = 2, overflow = TextOverflow.Ellipsis,
                 style = StyleFactory.createHeading())
            // An empty why or person string drops that line entirely instead of leaving a blank
            // gap.
            if (item.why.isNotEmpty()) {
                Text(item.why, modifier = Modifier.testTag("why-${item.id}"),
                     maxLines = 3, overflow = TextOverflow.Ellipsis,
                     style = StyleFactory.createBody())
            }
            if (item.person.isNotEmpty()) {
                Text(item.person,
                     modifier = Modifier
                         .padding(top = 2.dp)
                         .clip(RoundedCornerShape(50))
                         .background(ColorPalette.neutral())
                         .padding(horizontal = 8.dp, vertical = 2.dp)
                         .testTag("person-${item.id}"),
                     color = ColorPalette.chipText(),
                     maxLines = 1, overflow = TextOverflow.Ellipsis,
                     style = StyleFactory.createLabel())
            }
        }
        Spacer(Modifier.width(8.dp))
        // The fixed width keeps the date column aligned from row to row, so the date text must fit
        // inside 92dp.
        Column(modifier = Modifier.width(92.dp),
            verticalArrangement = Arrangement.spacedBy(3.dp),
            horizontalAlignment = Alignment.End) {
            if (done) {
                Text("Done", modifier = Modifier.testTag("done-${item.id}"),
                     color = ColorPalette.success(),
                     style = StyleFactory.createBody())
            } else {
                // The tag comes from the item's own status, while the row inside reads the mark of
                // the DateLine returned by toConsentInfo(). For example, an ESTIMATED item with id
                // "brp" is tagged "estimated-brp".
                Box(modifier = Modifier.testTag(
                    (if (item.status == ObligationStatus.ESTIMATED) "estimated-" else "due-") + item.id)) {
                    DateStatusRow(item.toConsentInfo(), today)
                }
            }
            // The step counter shows only for unfinished items with steps. Two of five steps shows
            // "2/5", and a stepsTotal of 0 hides it.
            if (item.stepsTotal > 0 && !done) {
                Text("${item.stepsDone}/${item.stepsTotal}",
                     modifier = Modifier.testTag("steps-${item.id}"),
                     color = ColorPalette.faint(),
                     style = StyleFactory.createCaption())
            }
        }
    }
}
