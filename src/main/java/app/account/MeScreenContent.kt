/*
 * Renders one block of Me screen text, picked by an integer index, with its strings taken from a
 * MeCopy through lookup keys, the exports map or the retention fields. Each branch pairs a string
 * with a test tag and a style from ColorPalette or AppTypography, and a few branches add an
 * untagged caption. Block 16 is composite: it calls MeContentBlock again with indices 18 and 19
 * and wraps those blocks and the retention rows in optionGroup calls. Block 16 therefore depends
 * on what block 18 and the else branch render.
 */
package app.account

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette
import app.models.MeCopy
import app.models.RetentionItem
import app.theme.AppTypography

/** Content of the Me screen's rows, text button and scaffold; [index] picks the block. */
@Composable
fun MeContentBlock(s: MeCopy, index: Int) {
    // Indices 0 to 18 have their own branches; 19 and every other value, including negatives, fall
    // through to the else branch and show retention.after.
    when (index) {
        0 -> {
            // The body style (12.5sp over 17sp, text color) is written out separately in blocks 0,
            // 2, 6, 7, 8, 11, 14, 18 and else, so editing one copy leaves the others unchanged.
            Text(
                s.lookup("activity_intro"),
                androidx.compose.ui.Modifier.testTag("activity-intro"),
                style = TextStyle(color = ColorPalette.text(), fontSize = 12.5.sp, lineHeight = 17.sp),
            )
        }
        1 -> {
            // Blocks 1, 5 and 9 each emit two Texts, and only the first carries a test tag, so a
            // test can find each of these blocks by its first line but not by its caption.
            Text(
                s.lookup("account_delete_in_progress"),
                androidx.compose.ui.Modifier.testTag("delete-in-progress"),
                style = AppTypography.heading(),
            )
            Text(s.lookup("account_delete_in_progress_detail"), style = AppTypography.caption())
        }
        2 -> {
            Text(
                s.lookup("account_delete_survives_backups"),
                androidx.compose.ui.Modifier.testTag("delete-survives-backups"),
                style = TextStyle(color = ColorPalette.text(), fontSize = 12.5.sp, lineHeight = 17.sp),
            )
        }
        3 -> {
            // The copy replaces the text color set just before it, so this text renders in the
            // accent color; block 17 builds the same style.
            Text(
                s.lookup("account_delete_intro"),
                androidx.compose.ui.Modifier.testTag("delete-intro"),
                style = TextStyle(color = ColorPalette.text(), fontSize = 13.sp, lineHeight = 18.sp)
                    .copy(color = ColorPalette.accent()),
            )
        }
        4 -> {
            // This accent style (15sp over 21sp) is repeated in blocks 4, 10, 12 and 15.
            Text(
                s.lookup("account_delete_export_first"),
                androidx.compose.ui.Modifier.testTag("delete-export-first"),
                style = TextStyle(color = ColorPalette.accent(), fontSize = 15.sp, lineHeight = 21.sp),
            )
        }
        5 -> {
            Text(
                s.lookup("account_delete_offline"),
                androidx.compose.ui.Modifier.testTag("delete-offline"),
                style = AppTypography.subheading().copy(color = ColorPalette.accent()),
            )
            Text(s.lookup("account_delete_offline_detail"), style = AppTypography.caption())
        }
        6 -> {
            Text(
                s.lookup("account_delete_survives_request"),
                androidx.compose.ui.Modifier.testTag("delete-survives-request"),
                style = TextStyle(color = ColorPalette.text(), fontSize = 12.5.sp, lineHeight = 17.sp),
            )
        }
        // Blocks 7 to 12 read the exports map, and a missing key renders an empty Text that still
        // carries its test tag.
        7 -> Text(
            s.exports["care"] ?: "",
            androidx.compose.ui.Modifier.testTag("export-care"),
            style = TextStyle(color = ColorPalette.text(), fontSize = 12.5.sp, lineHeight = 17.sp),
        )
        8 -> Text(
            s.exports["intro"] ?: "",
            androidx.compose.ui.Modifier.testTag("export-intro"),
            style = TextStyle(color = ColorPalette.text(), fontSize = 12.5.sp, lineHeight = 17.sp),
        )
        9 -> {
            Text(
                s.exports["ready"] ?: "",
                androidx.compose.ui.Modifier.testTag("export-ready"),
                style = AppTypography.heading(),
            )
            Text(s.exports["ready_detail"] ?: "", style = AppTypography.caption())
        }
        10 -> Text(
            s.exports["already_fetched"] ?: "",
            androidx.compose.ui.Modifier.testTag("export-already-fetched"),
            style = TextStyle(color = ColorPalette.accent(), fontSize = 15.sp, lineHeight = 21.sp),
        )
        11 -> Text(
            s.exports["delay_explained"] ?: "",
            androidx.compose.ui.Modifier.testTag("export-delay"),
            style = TextStyle(color = ColorPalette.text(), fontSize = 12.5.sp, lineHeight = 17.sp),
        )
        12 -> Text(
            s.exports["failed"] ?: "",
            androidx.compose.ui.Modifier.testTag("export-failed"),
            style = TextStyle(color = ColorPalette.accent(), fontSize = 15.sp, lineHeight = 21.sp),
        )
        // This is the only branch with neither a test tag nor a style, and its color comes from
        // retractColor.
        13 -> Text(s.lookup("knows_retract"), color = retractColor)
        14 -> {
            Text(
                s.lookup("knows_intro"),
                androidx.compose.ui.Modifier.testTag("knows-intro"),
                style = TextStyle(color = ColorPalette.text(), fontSize = 12.5.sp, lineHeight = 17.sp),
            )
        }
        15 -> Text(
            s.lookup("dormant_detail"),
            androidx.compose.ui.Modifier.testTag("pause-done"),
            style = TextStyle(color = ColorPalette.accent(), fontSize = 15.sp, lineHeight = 21.sp),
        )
        // Three option groups are emitted in this order: block 18 (the intro), the retention rows,
        // then the "after" text (the else block). Reordering these calls reorders the groups.
        16 -> {
            // Each optionGroup receives a list of composable lambdas, and this intro group holds
            // one lambda that calls this function again with index 18.
            optionGroup(items = listOf<@Composable () -> Unit>({ MeContentBlock(s, 18) }))
            // One group per retention item, only when there are any.
            if (s.retention.items.isNotEmpty()) {
                // Each retention item becomes one RetentionRow lambda, and all of them go into a
                // single group, so three items give one group holding three rows.
                optionGroup(items = s.retention.items.map<RetentionItem, @Composable () -> Unit> { i -> { RetentionRow(i) } })
            }
            // Index 19 has no branch of its own, so this call renders the else block,
            // retention.after.
            optionGroup(items = listOf<@Composable () -> Unit>({ MeContentBlock(s, 19) }))
        }
        17 -> {
            Text(
                s.lookup("pause_detail"),
                androidx.compose.ui.Modifier.testTag("pause-detail"),
                style = TextStyle(color = ColorPalette.text(), fontSize = 13.sp, lineHeight = 18.sp)
                    .copy(color = ColorPalette.accent()),
            )
        }
        18 -> Text(
            s.retention.intro,
            androidx.compose.ui.Modifier.testTag("retention-intro"),
            style = TextStyle(color = ColorPalette.text(), fontSize = 12.5.sp, lineHeight = 17.sp),
        )
        else -> Text(
            s.retention.after,
            androidx.compose.ui.Modifier.testTag("retention-after"),
            style = TextStyle(color = ColorPalette.text(), fontSize = 12.5.sp, lineHeight = 17.sp),
        )
    }
}
