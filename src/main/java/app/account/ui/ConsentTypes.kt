package app.account.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.codec.LinkButton
import app.codec.PrimaryButton
import app.repository.AdaptyRepository
import app.session.primaryIcon
import app.theme.ColorPalette
import components.SecondaryButton
import components.SwitchRow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

// The consent screens' types (app/account/ui/LetterConsentScreens.kt uses them), written from their uses.

/** A kind of sensitive letter that Adapty reads only with consent; [apiValue] is its consent category. */
enum class Category(val apiValue: String, val title: String) {
    HEALTH("health", "Letters about health and care"),
    ASYLUM("asylum", "Letters about asylum and protection"),
    FINES("fines", "Letters about fines");

    companion object {
        fun fromApiValue(value: String): Category? = entries.firstOrNull { it.apiValue == value }
    }
}

/**
 * The consent sheet's state: the [categories] asked about, those [selected] (all of them at first,
 * or the [saved] selection), whether a save runs, the "how" sheet and the save error.
 */
class ConsentState(private val repo: AdaptyRepository, val categories: List<Category>, saved: Any? = null) {
    var selected by mutableStateOf(
        (saved as? List<*>)?.mapNotNull { (it as? String)?.let(Category::fromApiValue) }?.toSet() ?: categories.toSet()
    )
    var saving by mutableStateOf(false)
    var showingHow by mutableStateOf(false)
    var error by mutableStateOf<String?>(null)

    /** Every category asked about is already granted. */
    val allGranted: Boolean get() = categories.all { it.apiValue in repo.consentCategories() }

    fun toggle(category: Category, checked: Boolean) {
        selected = if (checked) selected + category else selected - category
    }

    /** Saves each category as selected or not, then runs [onDone]; a failed save keeps the sheet open with the error. */
    fun allowSelected(onDone: () -> Unit) {
        saving = true
        error = null
        repo.scope.launch {
            try {
                for (category in categories) repo.setConsent(category.apiValue, category in selected)
                onDone()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                error = "That did not save. Check your connection and try again."
            } finally {
                saving = false
            }
        }
    }

    /** The selection as category values, what rememberSaveable keeps. */
    fun saveSelection(): Any = ArrayList(selected.map { it.apiValue })
}

/** The privacy screen's rows: one switch per kind of letter as the server has it, the analytics switch and the "how" link. */
@Composable
fun PrivacyTopics(
    loaded: Boolean,
    saving: Boolean,
    error: String?,
    analyticsAllowed: Boolean,
    onTopicChange: (Category, Boolean) -> Unit,
    onAnalyticsChange: (Boolean) -> Unit,
    onHowItWorks: () -> Unit,
) {
    val granted = primaryIcon.current.consentCategories()
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (!loaded) Text("Loading…", Modifier.testTag("privacy-loading"), color = ColorPalette.muted(), fontSize = 13.sp)
        for (category in Category.entries) {
            val on = category.apiValue in granted
            ConsentToggleRow(category, if (on) "Adapty may read these." else "Adapty does not read these.", on,
                loaded && !saving, "privacy-" + category.apiValue) { onTopicChange(category, it) }
        }
        SwitchRow(analyticsAllowed, onAnalyticsChange, "analytics-toggle", ColorPalette.accent()) {
            TitledText("Share usage statistics", "Which screens you open, never what your letters say.")
        }
        LinkButton("How Adapty uses it", "how-adapty-uses-it", ColorPalette.ink(), onClick = onHowItWorks)
        if (error != null) Text(error, Modifier.testTag("consent-error"), color = ColorPalette.danger(), fontSize = 13.sp)
    }
}

/** Sheet 35's body: turning a kind of letter off, keeping ([onConfirm] false) or deleting (true) those already scanned. */
@Composable
fun WithdrawConsentPrompt(letters: String, onConfirm: (Boolean) -> Unit, onCancel: () -> Unit) {
    Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(20.dp)) {
        Text("Turn this off?", color = ColorPalette.ink(), fontSize = 22.sp, fontWeight = FontWeight.Bold)
        Text("Adapty will stop reading $letters straight away. Nothing new will be sent anywhere.", color = ColorPalette.ink(), fontSize = 15.sp)
        TitledText(
            "What Adapty already has",
            "Letters of this kind that you already scanned are still in Documents. You can keep them, or delete them now \u2014 the scan and everything Adapty read from it.",
        )
        TitledText(
            "What Adapty keeps either way",
            "A record that you gave permission and then took it away, with the dates. That record is how Adapty can show what it was allowed to do and when. If a deadline came from a letter you delete, the deadline stays and says its letter was deleted.",
        )
        Column(Modifier.fillMaxWidth().padding(top = 24.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            PrimaryButton("Stop, and keep them", "stop-and-keep") { onConfirm(false) }
            SecondaryButton("Stop, and delete them", "stop-and-delete") { onConfirm(true) }
            SecondaryButton("Cancel", "turn-off-cancel", onClick = onCancel)
        }
    }
}
