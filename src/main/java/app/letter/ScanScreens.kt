package app.letter

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.ui.Category
import app.account.ui.PrivacyIntroSheet
import app.codec.LinkButton
import app.session.primaryIcon
import app.theme.ColorPalette

/**
 * The "letters/scan" route (named SubscriptionScreen at app/letter/RouteContent.kt's index 1). Until
 * the consent intro was seen ("consent-intro-seen", PreferenceSyncCoroutine's gate) it shows sheet
 * 14 for the three sensitive kinds of letter first; its "Not now" or allowing marks the intro seen.
 */
@Composable
fun SubscriptionScreen(onBack: () -> Unit, onDone: () -> Unit) {
    val repo = primaryIcon.current
    var introSeen by remember { mutableStateOf(repo.settings.getBoolean("consent-intro-seen", false)) }
    if (!introSeen) {
        PrivacyIntroSheet(Category.entries, onBack = onBack, onDone = {
            repo.settings.edit().putBoolean("consent-intro-seen", true).apply()
            introSeen = true
        })
        return
    }
    Column(Modifier.padding(horizontal = 20.dp, vertical = 16.dp), verticalArrangement = Arrangement.spacedBy(14.dp)) {
        LinkButton("Back", "scan-back", ColorPalette.accent(), onClick = onBack)
        Text("Scan a letter", color = ColorPalette.ink(), fontSize = 28.sp, fontWeight = FontWeight.Bold)
    }
}
