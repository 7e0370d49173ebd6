/*
 * Draws one of two report views, chosen by kind: kind 0 draws the sheet body, and any other kind
 * draws a dropdown menu entry tagged report_open. Both views share two MutableState holders.
 * selectedOption marks the chosen reason row, and failed controls the error line.
 */
package app.chat

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import gd.cardBackground
import gd.cardBorder
import gd.cardDecoration
import gd.cardRadius
import gd.textPrimary
import gd.textSecondary
import app.codec.o8
import app.codec.p7
import app.models.ChatCopy

class ReportSheet(
    val strings: ChatCopy,
    val selectedOption: MutableState<String?>,
    val failed: MutableState<Boolean>,
    val kind: Int,
) {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        when (kind) {
            0 -> {
                Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                    // The copy call replaces the base colour, so the intro keeps the 15sp size and
                    // 21sp line height but is drawn in textSecondary.
                    Text(
                        strings.text("report_intro"),
                        style = TextStyle(color = textPrimary, fontSize = 15.sp, lineHeight = 21.sp)
                            .copy(color = textSecondary),
                    )
                    val cardShape = RoundedCornerShape(cardRadius)
                    // The clip comes before the rectangular background, so the fill takes the
                    // rounded cardShape, and the border reuses that shape so its outline matches.
                    Column(
                        modifier = o8.b(Modifier.fillMaxWidth(), cardDecoration)
                            .clip(cardShape)
                            .background(cardBackground, RectangleShape)
                            .border(1.dp, cardBorder, cardShape),
                    ) {
                        // p7.f runs before every row except the first, so three codes give two
                        // calls.
                        reportCodes.forEachIndexed { index, code ->
                            // Separator between consecutive options
                            if (index > 0) {
                                p7.f()
                            }
                            // Keyed on code, so each row keeps its own OptionSelector across
                            // recompositions and gets a new one only when its code changes.
                            val onSelect = remember(code) { OptionSelector(code, selectedOption, 0) }
                            // A row is marked only when its code equals the stored option, and a
                            // null option marks none.
                            RuleRow(strings, code, selectedOption.value == code, onSelect)
                        }
                    }
                    if (failed.value) {
                        Text(
                            strings.text("report_failed"),
                            style = TextStyle(color = textPrimary, fontSize = 15.sp, lineHeight = 21.sp)
                                .copy(color = errorColor),
                        )
                    }
                }
            }
            else -> {
                DropdownMenuItem(
                    text = { ReportMenuLabel(strings) },
                    onClick = remember { ReportMenuAction(selectedOption, failed, 0) },
                    modifier = Modifier.testTag("report_open"),
                    leadingIcon = reportMenuIcon,
                )
            }
        }
    }
}
