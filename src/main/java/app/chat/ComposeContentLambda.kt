/*
 * Composable pieces that render inside a caller's Column: a citation box (quote, source row,
 * checked note), a quoted letter sentence with an attribution line, and a hold-to-delete account
 * row. Each is an extension on ColumnScope, so it must be called from a Column's content. Labels
 * come from the copy objects passed in, colours from ColorPalette, and icons from iconForSymbol by
 * symbol name. The delete row only reads its two state holders; the caller changes them while the
 * hold runs.
 */
package app.chat

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.ColorPalette as BrandColors
import app.models.ChatCopy
import app.models.Citation
import app.models.MeCopy
import app.theme.ColorPalette
import app.session.openUrl

/**
 * Builds three stacked parts: the quote, a source row, then an optional checked note. In the
 * source row, the source name and the language badge sit on the left, and the link is pushed to
 * the right edge.
 */
@Composable
internal fun ColumnScope.citationQuote(
    citation: Citation,
    copy: ChatCopy,
    context: Context,
    languageUnconfirmed: Boolean
) {
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        // The quoted text leads the box.
        Text(
            text = citation.text,
            modifier = Modifier.testTag("citation-quote"),
            color = ColorPalette.textPrimary().copy(alpha = 0.8f),
            fontSize = 14.5.sp,
            lineHeight = 20.sp
        )

        // Source line: source name, language badge and link.
        Row(
            horizontalArrangement = Arrangement.spacedBy(6.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Copying to a local lets the null-or-empty check smart-cast it to String for Text.
            val source = citation.source
            if (!source.isNullOrEmpty()) {
                // The source name and the Spacer each have weight 1f, so the name gets at most
                // half the width left after the badge and link. With 200dp left, it gets up to
                // 100dp and is ellipsized on one line. Because fill is false, a short name takes
                // only the width it needs.
                Text(
                    text = source,
                    modifier = Modifier.weight(1f, fill = false)
                        .testTag("citation-source"),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyle(
                        color = ColorPalette.textSecondary(),
                        fontSize = 12.5.sp,
                        lineHeight = 17.sp
                    )
                )
            }

            val language = citation.language
            // The badge shows only when the caller marks the language unconfirmed and the citation
            // has one. Any code other than "nl" uses the "quoted_en" label, so "de" shows "DE"
            // with that label.
            if (languageUnconfirmed && language != null) {
                val here = copy.getOrEmpty(
                    if (language == "nl") "quoted_nl" else "quoted_en"
                )
                // This description replaces the visible uppercase code for accessibility services.
                Text(
                    text = language.uppercase(),
                    modifier = Modifier
                        .clip(CircleShape)
                        .background(ColorPalette.surfaceMuted())
                        .padding(horizontal = 5.dp, vertical = 1.dp)
                        .semantics { contentDescription = here }
                        .testTag("citation-language"),
                    color = ColorPalette.textSecondary(),
                    fontSize = 11.sp,
                    fontWeight = FontWeight.Medium
                )
            }

            // Takes the rest of the width, with at least 8dp, so the link sits at the row's end
            // even when there is no source or badge.
            Spacer(Modifier.weight(1f).widthIn(min = 8.dp))

            // The cited document, openable by a visible text link.
            citation.link?.let { url ->
                Row(
                    modifier = Modifier
                        .clickable(role = Role.Button) { openUrl(context, url) }
                        .testTag("citation-link"),
                    horizontalArrangement = Arrangement.spacedBy(3.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The link's visible label is the "source" string from copy, not the URL.
                    Text(
                        copy.getOrEmpty("source"),
                        color = ColorPalette.textPrimary(),
                        fontSize = 12.5.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                    // The arrow is decorative, so only the label text is announced.
                    Icon(
                        iconForSymbol("arrow.up.right"),
                        contentDescription = null,
                        modifier = Modifier.size(11.dp),
                        tint = ColorPalette.textPrimary()
                    )
                }
            }
        }

        // The note draws only when it is non-empty; a null or empty value adds no line or extra
        // gap.
        val checked = citation.checked
        if (!checked.isNullOrEmpty()) {
            Text(
                text = checked,
                modifier = Modifier.testTag("citation-checked"),
                color = ColorPalette.textTertiary(),
                fontSize = 11.sp,
                lineHeight = 14.sp
            )
        }
    }
}

/**
 * Shows text inside curly quotes, with an icon and attribution below it. The tappable flag only
 * adds a trailing chevron; this function attaches no click handling.
 */
@Composable
internal fun ColumnScope.chatLetterQuote(
    text: String,
    symbol: String,
    attribution: String,
    tappable: Boolean
) {
    Column(verticalArrangement = Arrangement.spacedBy(5.dp)) {
        // The cited sentence, wrapped in curly quotes.
        Text(
            text = "\u201C" + text + "\u201D",
            modifier = Modifier.testTag("chat-letter-quote"),
            color = ColorPalette.textPrimary().copy(alpha = 0.8f),
            fontSize = 14.5.sp,
            lineHeight = 20.sp
        )
        // Attribution: a symbol followed by the source text.
        Row(
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The symbol name is passed straight to iconForSymbol; the icon has no description, so
            // only the attribution text is announced.
            Icon(
                iconForSymbol(symbol),
                contentDescription = null,
                modifier = Modifier.size(12.dp),
                tint = ColorPalette.textSecondary()
            )
            Text(
                attribution,
                style = TextStyle(
                    color = ColorPalette.textSecondary(),
                    fontSize = 12.5.sp,
                    lineHeight = 17.sp
                )
            )
            // The chevron shows that the row opens something; without it, the layout is otherwise
            // the same.
            if (tappable) {
                Icon(
                    iconForSymbol("chevron.right"),
                    contentDescription = null,
                    modifier = Modifier.size(11.dp),
                    tint = ColorPalette.textSecondary()
                )
            }
        }
    }
}

/**
 * The label comes from holdState and the bar's fill from onHold. canChange changes only the
 * label's colour; it does not disable anything here.
 */
@Composable
internal fun ColumnScope.meRow(
    copy: MeCopy,
    holdState: MutableState<Boolean>,
    onHold: MutableFloatState,
    canChange: Boolean
) {
    // Delete account: the label follows the hold state and a bar
    // shows the hold progress.
    val armed = holdState.value
    // Without canChange, the label uses the secondary text colour instead of the danger colour.
    val deleteColor = if (canChange) {
        BrandColors.danger
    } else {
        ColorPalette.textSecondary()
    }
    // The copy key switches to "account_delete_holding" while holdState is true.
    Text(
        text = copy.lookup(
            if (armed) "account_delete_holding"
            else "account_delete_hold"
        ),
        color = deleteColor,
        fontSize = 15.sp,
        fontWeight = FontWeight.SemiBold
    )
    // The lambda overload reads onHold while drawing, so hold updates redraw the bar without
    // recomposing this row; 0.5 fills half the width. remember has no key, so the lambda keeps
    // reading the first onHold state it was given.
    LinearProgressIndicator(
        progress = remember<() -> Float> { { onHold.floatValue } },
        modifier = Modifier.fillMaxWidth()
            .testTag("delete-hold-progress"),
        color = BrandColors.danger,
        trackColor = ColorPalette.trackColor()
    )
}
