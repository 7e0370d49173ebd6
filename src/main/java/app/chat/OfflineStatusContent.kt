package app.chat

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import app.codec.StyleFactory
import app.models.ChatCopy
import app.theme.AppTypography
import app.theme.ColorPalette
import java.util.Locale

@Composable
internal fun OfflineStatusContent(copy: ChatCopy, pendingCount: Int, action: Int?) {
    // Sections are always drawn in this fixed order, with a 20 gap between them.
    Column(
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.Start
    ) {
        showSectionHeader(null) { OfflineIntro(copy, action) }
        showSectionHeader(copy.getOrEmpty("offline_readable")) { OfflineRows(copy, 2) }
        // The withheld notice appears only when at least one request is pending. Zero or negative
        // counts hide it.
        if (pendingCount > 0) {
            showSectionHeader(null) { WithheldNotice(pendingCount, copy).Content() }
        }
        showSectionHeader(copy.getOrEmpty("offline_queued")) { OfflineRows(copy, 3) }
        showSectionHeader(copy.getOrEmpty("offline_needs_internet")) { OfflineRows(copy, 4) }
    }
}

/**
 * The intro and, when the case shown is a stored copy, its age in days (app/measure/ContentLambda.kt
 * kind 26, which stays out; its texts and tag are kept here). A null age shows no age line.
 */
@Composable
private fun OfflineIntro(copy: ChatCopy, ageDays: Int?) {
    Text(copy.getOrEmpty("offline_intro"), style = StyleFactory.createHeading().copy(color = ColorPalette.secondaryText()))
    if (ageDays != null) {
        // Zero uses its own text rather than the day-count template; a template that rejects the
        // count is shown unformatted.
        val text = if (ageDays == 0) {
            copy.getOrEmpty("offline_age_today")
        } else {
            val template = copy.getOrEmpty("offline_age_days")
            runCatching { String.format(Locale.ROOT, template, ageDays) }.getOrDefault(template)
        }
        Text(text, Modifier.testTag("offline-age"), style = AppTypography.caption())
    }
}

/**
 * The offline rows of SettingsActionContent.java (kinds 2–4, which stays out; its keys and symbols
 * are kept here): 2 what can be read, 3 the queued scan, 4 what needs a connection.
 */
@Composable
private fun OfflineRows(copy: ChatCopy, kind: Int) {
    when (kind) {
        2 -> {
            showMemoryText(copy.getOrEmpty("offline_readable_case"), "checkmark.circle")
            showMemoryText(copy.getOrEmpty("offline_readable_letters"), "checkmark.circle")
        }
        3 -> showMemoryText(copy.getOrEmpty("offline_queued_scan"), "arrow.up.circle")
        else -> {
            showMemoryText(copy.getOrEmpty("offline_needs_internet_question"), "wifi.slash")
            showMemoryText(copy.getOrEmpty("offline_needs_internet_export"), "wifi.slash")
            showMemoryText(copy.getOrEmpty("offline_needs_internet_delete"), "wifi.slash")
        }
    }
}
