package app.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import app.models.ChatCopy

@Composable
internal fun app.chat.OfflineStatusContent(copy: ChatCopy, pendingCount: Int, action: Int?) {
    // Sections are always drawn in this fixed order, with a 20 gap between them.
    Column(
        verticalArrangement = a0.n_2.g(20),
        horizontalAlignment = u1.b_2.r
    ) {
        showSectionHeader(null, a0.b0_2(26, copy, action))
        showSectionHeader(copy.getOrEmpty("offline_readable"), SettingsActionContent(copy, 2, 0))
        // The withheld notice appears only when at least one request is pending. Zero or negative
        // counts hide it.
        if (pendingCount > 0) {
            showSectionHeader(null, WithheldNotice(pendingCount, copy))
        }
        showSectionHeader(copy.getOrEmpty("offline_queued"), SettingsActionContent(copy, 3, 0))
        showSectionHeader(copy.getOrEmpty("offline_needs_internet"), SettingsActionContent(copy, 4, 0))
    }
}
