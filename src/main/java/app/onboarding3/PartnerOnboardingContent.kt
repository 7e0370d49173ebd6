/*
 * Renders the partner and children part of an onboarding questionnaire with Jetpack Compose.
 * Partner choices go through QuestionnaireState's pick methods. The caller supplies the "here"
 * flag and the stored route, which decide which partner option shows as selected and whether the
 * route picker appears. Children are edited directly in a caller-owned SnapshotStateList by
 * swapping in copied rows, while the separate childCount drives the count label and the add and
 * remove buttons.
 */
package app.onboarding3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.codec.OptionRow as SettingsRow
import app.onboarding.NoPartner
import app.onboarding.Route as Onboarding
import app.onboarding.PartnerJoinsLater
import app.repository.QuestionnaireState
import app.theme.ColorPalette

/**
 * childCount is expected to equal children.size: the minus button removes index childCount - 1,
 * and the row list itself is drawn from children.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PartnerOnboardingContent(
    state: QuestionnaireState,
    here: Boolean,
    route: Onboarding?,
    routeVisit: MutableState<Boolean>,
    children: SnapshotStateList<ChildRow>,
    childCount: Int,
) {
    Column(verticalArrangement = Arrangement.spacedBy(24.dp)) {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text("A partner", color = ColorPalette.primary(), fontSize = TextSizes.heading, fontWeight = FontWeight.Bold)
            SettingsRow("No partner", "partner-none", selected = state.answers.partner == NoPartner) {
                state.pickPartner(NoPartner)
            }
            SettingsRow(
                "Here with me",
                "partner-here",
                selected = here,
            ) {
                // The current route, which may be null, is passed along with the choice.
                state.pickPartnerHere(route)
            }
            SettingsRow("Joining me later", "partner-later", selected = state.answers.partner == PartnerJoinsLater) {
                state.pickPartner(PartnerJoinsLater)
            }
            // The route picker is shown only while here is true; with any other partner choice it
            // is left out entirely.
            if (here) {
                val routes = listOf(
                    Onboarding.HSM_PARTNER to "On my permit",
                    Onboarding.EU to "EU, EEA or Swiss",
                    Onboarding.FAMILY_NL to "Their own permit",
                )
                // Without a stored route the first option counts as chosen.
                val selected = route ?: Onboarding.HSM_PARTNER
                // Zero spacing joins the buttons into one bar, and itemShape(index, routes.size)
                // rounds only the outer ends of the first and last segments.
                SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth().testTag("partner-route"), space = 0.dp) {
                    // A tap sets routeVisit before storing the route, which separates an explicit
                    // pick from the HSM_PARTNER default highlighted when route is null.
                    routes.forEachIndexed { index, (value, label) ->
                        SegmentedButton(
                            selected = value == selected,
                            onClick = {
                                routeVisit.value = true
                                state.pickRoute(value)
                            },
                            shape = SegmentedButtonDefaults.itemShape(index, routes.size),
                        ) {
                            Text(label)
                        }
                    }
                }
            }
        }
        Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    "Children: $childCount",
                    Modifier.testTag("child-count"),
                    color = ColorPalette.primary(),
                    fontSize = TextSizes.body,
                )
                // The weighted spacer takes the free width, pushing both buttons to the right
                // edge.
                Spacer(Modifier.weight(1f))
                // Enabled only above zero, so the removed index is never negative; with childCount
                // 3 it removes index 2, the last row.
                ActionButtonSection("minus.circle", "Fewer children", enabled = childCount > 0, id = "child-count-minus") {
                    children.removeAt(childCount - 1)
                }
                Spacer(Modifier.width(12.dp))
                // Adding stops at 6 children, and each new entry starts as a default ChildRow
                // appended at the end.
                ActionButtonSection("plus.circle", "More children", enabled = childCount < 6, id = "child-count-plus") {
                    children.add(ChildRow())
                }
            }
            // Labels and test tags count from 1, so index 0 shows "Child 1" and is tagged
            // "child-row-1".
            children.forEachIndexed { i, rows ->
                Column(
                    Modifier.fillMaxWidth()
                        .clip(RoundedCornerShape(12.dp))
                        .background(ColorPalette.cardBackground())
                        .padding(12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    Text(
                        "Child ${i + 1}",
                        Modifier.testTag("child-row-${i + 1}"),
                        color = ColorPalette.primary(),
                        fontSize = TextSizes.subheading,
                        fontWeight = FontWeight.SemiBold,
                    )
                    // Writing a copied row back into children[i] registers as a list change and
                    // triggers recomposition; both values from BirthDateFields are stored in one
                    // assignment.
                    BirthDateFields(rows.birth, rows.knowsMonth, onChange = { monthYear, unknown ->
                        children[i] = children[i].copy(birth = monthYear, knowsMonth = unknown)
                    })
                    // Same copy-and-replace pattern for the here flag; the tag uses the same
                    // 1-based number as the row label.
                    CheckRow(
                        "In the Netherlands with you",
                        rows.here,
                        { children[i] = children[i].copy(here = it) },
                        "child-here-${i + 1}",
                    )
                }
            }
        }
    }
}
