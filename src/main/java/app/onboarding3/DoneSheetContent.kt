/*
 * Shows a finished item in one of two layouts picked by kind. Kind 0 hands the DomainItem to
 * ItemDetails; any other value builds a read-only column from its title, meta, detail and optional
 * note, ending with a locked prompt row. No state is kept, so the output depends only on the two
 * arguments.
 */
package app.onboarding3

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import components.ItemMetaRow
import components.appIcon
import domain.DomainItem
import app.theme.ColorPalette as AppColors

@Composable
fun DoneSheetContent(info: DomainItem, kind: Int) {
    // Only 0 selects the full details; 1, -1 or any other value falls through to the read-only
    // layout.
    when (kind) {
        // Content shown inside the animated visibility block.
        0 -> ItemDetails(info)
        else -> {
            // The test tag lets UI tests find this read-only variant, and the 14 dp gap sits
            // between every child, including the note when it is shown.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("read-only-item"),
                verticalArrangement = Arrangement.spacedBy(14.dp),
            ) {
                Text(
                    text = info.title,
                    color = AppColors.primaryText,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = (-0.4).sp,
                    lineHeight = 27.sp,
                )
                ItemMetaRow(info.meta)
                // The detail reuses the primary text colour at 80% alpha, so it reads lighter than
                // the title.
                Text(
                    text = info.detail,
                    color = AppColors.primaryText.copy(alpha = 0.8f),
                    fontSize = 16.sp,
                )
                // Copying note into a local lets the null check smart-cast it; when it is null, no
                // Text is emitted and no gap is added.
                val note = info.note
                if (note != null) {
                    Text(
                        text = note,
                        color = AppColors.secondaryText,
                        style = TextStyle(
                            color = AppColors.secondaryText,
                            fontSize = 12.5.sp,
                            lineHeight = 17.sp,
                        ),
                    )
                }
                // Padding placed before clip leaves 4 dp of clear space above the box, and the
                // inner 14 dp padding insets the icon and text from the card edge.
                Row(
                    modifier = Modifier
                        .padding(top = 4.dp)
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(14.dp))
                        .background(AppColors.cardBackground)
                        .padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The lock is decorative: it has no content description and its semantics are
                    // cleared, so screen readers hear only the sentence beside it.
                    Icon(
                        imageVector = appIcon("lock"),
                        contentDescription = null,
                        modifier = Modifier
                            .size(16.dp)
                            .clearAndSetSemantics { },
                        tint = AppColors.secondaryText,
                    )
                    Text(
                        text = "Keep your plan to open this, tick the steps and get reminders.",
                        color = AppColors.secondaryText,
                        fontSize = 14.5.sp,
                    )
                }
            }
        }
    }
}
