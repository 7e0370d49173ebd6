@file:JvmName("LetterComposablesKt")

package app.letter

import android.content.Intent
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SegmentedButton
import androidx.compose.material3.SegmentedButtonDefaults
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.codec.LinkButton
import app.codec.PrimaryButton
import app.codec.ShowDismissDialog
import app.models.LetterDocument
import app.models.Version
import app.repository.AdaptyRepository
import app.session.primaryIcon
import app.session.secondaryIcon
import app.theme.ColorPalette
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

// The letters tab's screens, written as source from the lowered bodies that draw them (the
// documents screen in app/chat/ScaffoldContent.kt kind 1, the letter card in ComposeContent kind 0,
// the capture button in app/session/ScreenRenderer.kt, the delete sheet and the read facts in
// app/screens/ScreenLambda.kt kinds 4 and 5), keeping their texts and tags.

/** The two tabs of the documents screen. */
enum class LetterTab(val label: String) { LETTERS("Letters"), MEDIA("Media") }

/** The colour band of a letter's status chip. */
enum class StatusColor { GREY, ORANGE, SOLID, GREEN }

/** A letter's status chip: its text and colour band. */
data class StatusChip(val label: String, val color: StatusColor)

@Composable
private fun chipColor(color: StatusColor): Color = when (color) {
    StatusColor.GREY -> ColorPalette.grey()
    StatusColor.ORANGE -> ColorPalette.orange()
    StatusColor.SOLID -> ColorPalette.ink()
    StatusColor.GREEN -> ColorPalette.green()
}

/**
 * Loads the tab's documents into [list]: the letters for LETTERS, the kept pictures for MEDIA.
 * [loading] is true while the request runs; a failure leaves the list and sets [error].
 */
suspend fun loadDocuments(
    repo: AdaptyRepository,
    tab: LetterTab,
    list: MutableState<List<LetterDocument>>,
    loading: MutableState<Boolean>,
    error: MutableState<String?>,
) {
    loading.value = true
    error.value = null
    try {
        list.value = if (tab == LetterTab.MEDIA) repo.media() else repo.documents("letter")
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        error.value = "Your letters could not be loaded. Check your connection."
    } finally {
        loading.value = false
    }
}

/** The "letters" route: the Letters/Media tabs, the capture button and the tab's list. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun YourDocumentsScreen(navState: Modifier) {
    val repo = primaryIcon.current
    val nav = secondaryIcon.current
    var tab by rememberSaveable { mutableStateOf(LetterTab.LETTERS) }
    val refreshing = remember { mutableStateOf(true) }
    val error = remember { mutableStateOf<String?>(null) }
    val documents = remember { mutableStateOf<List<LetterDocument>>(emptyList()) }
    var retry by remember { mutableIntStateOf(0) }
    LaunchedEffect(tab, retry) { loadDocuments(repo, tab, documents, refreshing, error) }
    Column(
        navState.verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text("Letters", color = ColorPalette.ink(), fontSize = 28.sp, fontWeight = FontWeight.Bold)
        // Only the MEDIA tab changes the label; it then opens the media screen, else the scan screen.
        val label = if (tab == LetterTab.MEDIA) "Add a picture" else "Scan a letter"
        PrimaryButton(label, "scan-a-letter") {
            nav.navigateTo(if (tab == LetterTab.MEDIA) "letters/media" else "letters/scan")
        }
        SingleChoiceSegmentedButtonRow(Modifier.fillMaxWidth().testTag("documents-tabs")) {
            LetterTab.entries.forEachIndexed { index, option ->
                SegmentedButton(
                    selected = tab == option,
                    onClick = { tab = option },
                    shape = SegmentedButtonDefaults.itemShape(index, LetterTab.entries.size),
                    modifier = Modifier.testTag("documents-tab-" + option.name.lowercase(Locale.ROOT)),
                ) { Text(option.label) }
            }
        }
        // The note about kept pictures shows only on the MEDIA tab, above every state below.
        if (tab == LetterTab.MEDIA) {
            Text(
                "Pictures you keep here are not read by Adapty. Files you attach in a chat are read to answer you.",
                Modifier.testTag("media-tab-promise"), color = ColorPalette.muted(), fontSize = 12.5.sp,
            )
        }
        val message = error.value
        when {
            // While loading, only "Loading…" shows, even over a list already present.
            refreshing.value -> Text("Loading…", Modifier.testTag("documents-loading"), color = ColorPalette.muted(), fontSize = 13.sp)
            message != null -> Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
                Text(message, Modifier.testTag("documents-error"), color = ColorPalette.error(), fontSize = 13.sp)
                LinkButton("Try again", "documents-retry", ColorPalette.accent()) { retry++ }
            }
            documents.value.isEmpty() -> EmptyLetters(tab)
            tab == LetterTab.LETTERS -> {
                val today = Version.current()
                LetterList(documents.value.map { LetterListEntry(it, today) }) { entry ->
                    nav.navigateTo("letters/document/${entry.document.id}")
                }
            }
            else -> MediaGrid(documents.value) { nav.navigateTo("letters/document/${it.id}") }
        }
    }
}

/** The empty state of a tab. */
@Composable
fun EmptyLetters(tab: LetterTab) {
    Column(Modifier.testTag("documents-empty"), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(
            if (tab == LetterTab.MEDIA) "No pictures yet" else "No letters yet",
            color = ColorPalette.ink(), fontSize = 17.sp, fontWeight = FontWeight.SemiBold,
        )
        Text(
            if (tab == LetterTab.MEDIA) "Pictures you add are kept here." else "Letters you scan are read and kept here.",
            color = ColorPalette.muted(), fontSize = 14.sp,
        )
    }
}

/** The letters, most urgent first (LetterListEntry.sortKey), one card each. */
@Composable
fun LetterList(entries: List<LetterListEntry>, onOpen: (LetterListEntry) -> Unit) {
    val sorted = entries.sortedWith { a, b ->
        a.sortKey.zip(b.sortKey).map { (x, y) -> x.compareTo(y) }.firstOrNull { it != 0 } ?: 0
    }
    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        for (entry in sorted) {
            Column(Modifier.clickable { onOpen(entry) }) { EntryCard(entry) }
        }
    }
}

/** A letter's title: its topic, else "Letter from <sender>", else "A new letter" while it is read, else "A letter". */
fun letterTitle(letter: LetterDocument, isNew: Boolean): String =
    letter.topic?.takeIf { it.isNotEmpty() } ?: when {
        letter.sender != null -> "Letter from ${letter.sender}"
        isNew -> "A new letter"
        else -> "A letter"
    }

/** The card of one entry of the letter list: title, "sender · date", the change it makes by its deadline, the chip. */
@Composable
private fun EntryCard(entry: LetterListEntry) {
    val letter = entry.document
    val parts = ArrayList<String>()
    letter.sender?.let { parts.add(it) }
    // An issued date that does not parse counts as absent; the added date shows in its place.
    val issued = letter.issuedOn?.let { Version.parseOrNull(it) }
    if (issued != null) {
        parts.add(LetterFields.formatDate(issued.toString()))
    } else {
        letter.createdAt?.let { parts.add("Added " + LetterFields.formatDate(it)) }
    }
    // The change the letter makes to the plan, with its deadline when the entry shows one.
    val change = letter.changes.orEmpty().firstOrNull()?.text
    val deadline = letter.deadline?.let { Version.parseOrNull(it) }
    val hint = if (change != null && deadline != null && entry.hasDueDate) {
        change + " by " + LetterFields.formatDate(deadline.toString())
    } else change
    val chip = entry.statusLabel
    LetterCard(letter, chip.label, letterTitle(letter, entry.isReading), false, chip, parts.joinToString(" \u00b7 "), hint)
}

/** The kept pictures and chat files, two to a row. */
@Composable
private fun MediaGrid(items: List<LetterDocument>, onOpen: (LetterDocument) -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(14.dp)) {
        for (row in items.chunked(2)) {
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                for (item in row) {
                    if (item.kind == "attachment") {
                        // A missing page count counts as one.
                        val pages = item.pageCount ?: 1
                        Column(Modifier.weight(1f).testTag("media-from-chat")) {
                            LetterCard(item, "From a chat", if (pages > 1) "A file, $pages pages" else "A file", true)
                        }
                    } else {
                        val label = when (item.status) {
                            "needs_you" -> "Needs a look"
                            "stored" -> "Saved, reading soon"
                            "reading" -> "Reading…"
                            "read" -> "Read"
                            "failed" -> "Could not read"
                            else -> "Saved"
                        }
                        Column(Modifier.weight(1f).clickable { onOpen(item) }) {
                            LetterCard(item, label, letterTitle(item, false), false)
                        }
                    }
                }
                // A lone item in the last row keeps half the width.
                if (row.size == 1) Spacer(Modifier.weight(1f))
            }
        }
    }
}

/**
 * One card: [title] over [details] and [hint]; [chip] when given, else [label] as a caption.
 * [compact] cards (chat files) show their label first.
 */
@Composable
fun LetterCard(
    document: LetterDocument,
    label: String,
    title: String,
    compact: Boolean,
    chip: StatusChip? = null,
    details: String? = null,
    hint: String? = null,
) {
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(ColorPalette.cardBackground())
            .border(1.dp, ColorPalette.border(), RoundedCornerShape(14.dp)).padding(14.dp)
            .testTag("letter-" + document.id),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        if (compact) Text(label, color = ColorPalette.muted(), fontSize = 12.5.sp)
        Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(title, Modifier.weight(1f), color = ColorPalette.ink(), fontSize = 16.sp, fontWeight = FontWeight.SemiBold)
            if (chip != null) {
                val color = chipColor(chip.color)
                Text(
                    chip.label,
                    Modifier.clip(CircleShape).background(color.copy(alpha = 0.12f)).padding(horizontal = 9.dp, vertical = 4.dp),
                    color = color, fontSize = 12.5.sp, fontWeight = FontWeight.Bold,
                )
            }
        }
        if (!details.isNullOrEmpty()) Text(details, color = ColorPalette.muted(), fontSize = 13.sp)
        if (hint != null) Text(hint, color = ColorPalette.ink(), fontSize = 14.sp)
        if (!compact && chip == null) Text(label, color = ColorPalette.muted(), fontSize = 12.5.sp)
    }
}

/** An amount in cents as euros, e.g. 12345 → "€123.45". */
fun euros(cents: Int): String = String.format(Locale.ROOT, "\u20ac%d.%02d", cents / 100, Math.abs(cents % 100))

/**
 * The "letters/document/{id}" route: what was read from a letter (sender, amount, deadline), the
 * changes it makes to the plan, sharing it, and deleting it.
 */
@Composable
fun showDetailScreen(id: UUID, onBack: () -> Unit) {
    val repo = primaryIcon.current
    val context = LocalContext.current
    var letter by remember { mutableStateOf<LetterDocument?>(null) }
    var error by remember { mutableStateOf<String?>(null) }
    var retry by remember { mutableIntStateOf(0) }
    var deleting by remember { mutableStateOf(false) }
    LaunchedEffect(id, retry) {
        error = null
        try {
            letter = repo.document(id)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            error = "This letter could not be loaded. Check your connection."
        }
    }
    Column(
        Modifier.verticalScroll(rememberScrollState()).padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        LinkButton("Back", "letter-back", ColorPalette.accent(), onClick = onBack)
        val shown = letter
        val message = error
        if (message != null) {
            Text(message, Modifier.testTag("letter-error"), color = ColorPalette.error(), fontSize = 13.sp)
            LinkButton("Try again", "letter-retry", ColorPalette.accent()) { retry++ }
        } else if (shown == null) {
            Text("Loading…", Modifier.testTag("letter-loading"), color = ColorPalette.muted(), fontSize = 13.sp)
        } else {
            LetterDetail(shown)
            Row(horizontalArrangement = Arrangement.spacedBy(20.dp)) {
                LinkButton("Share", "letter-share", ColorPalette.accent()) {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, letterTitle(shown, false))
                        .putExtra(Intent.EXTRA_TEXT, shareText(shown))
                    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
                LinkButton("Delete", "letter-delete", ColorPalette.error()) { deleting = true }
            }
        }
    }
    val target = letter
    if (deleting && target != null) {
        DeleteLetterSheet(target, onDelete = { deleteFacts ->
            deleting = false
            // In the repository's scope (main thread), so the deletion ends even if the screen leaves.
            repo.scope.launch {
                repo.deleteDocument(target.id, deleteFacts)
                onBack()
            }
        }, onCancel = { deleting = false })
    }
}

/** What a shared letter says: its title, sender, amount, deadline and summary, one a line. */
fun shareText(letter: LetterDocument): String = buildList {
    add(letterTitle(letter, false))
    letter.sender?.let { add("From: $it") }
    letter.findDueAmount()?.cents?.let { add("To pay: " + euros(it)) }
    letter.deadline?.let { add("By: " + LetterFields.formatDate(it)) }
    letter.summary?.let { add(it) }
}.joinToString("\n")

@Composable
private fun LetterDetail(letter: LetterDocument) {
    Text(letterTitle(letter, false), Modifier.testTag("letter-title"), color = ColorPalette.ink(), fontSize = 24.sp, fontWeight = FontWeight.Bold)
    val parts = listOfNotNull(letter.sender, letter.issuedOn?.let { LetterFields.formatDate(it) })
    if (parts.isNotEmpty()) Text(parts.joinToString(" \u00b7 "), Modifier.testTag("letter-sender"), color = ColorPalette.muted(), fontSize = 14.sp)
    // Each fact shows only when its value is present.
    val amount = letter.findDueAmount()?.cents?.let { euros(it) }
    if (amount != null) Fact("To pay", amount, "letter-amount")
    letter.deadline?.let { Fact("By", LetterFields.formatDate(it), "letter-deadline") }
    letter.summary?.let { Text(it, Modifier.testTag("letter-summary"), color = ColorPalette.ink(), fontSize = 15.sp) }
    val changes = letter.changes.orEmpty()
    if (changes.isNotEmpty()) {
        Text("What it changes on your list", color = ColorPalette.ink(), fontSize = 17.sp, fontWeight = FontWeight.SemiBold)
        changes.forEachIndexed { index, change ->
            Column(Modifier.testTag("letter-change-$index"), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Text(change.text, color = ColorPalette.ink(), fontSize = 15.sp)
                val status = when (change.status) {
                    "pending" -> "To confirm"
                    "accepted" -> "Added to your case"
                    "rejected" -> "Turned down"
                    else -> change.status
                }
                Text(status, color = ColorPalette.muted(), fontSize = 13.sp)
                change.why?.let { Text(it, color = ColorPalette.muted(), fontSize = 13.sp) }
            }
        }
    }
}

@Composable
private fun Fact(label: String, value: String, tag: String) {
    Row(Modifier.testTag(tag), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(label, color = ColorPalette.muted(), fontSize = 14.sp)
        Text(value, color = ColorPalette.ink(), fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}

/**
 * "Delete this letter?": deleting everything also drops what the letter added to the case
 * ([onDelete] with true); a letter with a date on the list also offers to keep that date (false).
 */
@Composable
fun DeleteLetterSheet(letter: LetterDocument, onDelete: (Boolean) -> Unit, onCancel: () -> Unit) {
    // The date is read once: it decides both the notice and the keep-the-date button.
    val obligationDate = letter.deadline
    ShowDismissDialog(onDismiss = onCancel) {
        Column(Modifier.padding(20.dp), verticalArrangement = Arrangement.spacedBy(18.dp)) {
            Text("Delete this letter?", Modifier.testTag("title-54"), color = ColorPalette.ink(), fontSize = 22.sp, fontWeight = FontWeight.Bold)
            Text("The scan and what Adapty read from it are removed. This cannot be undone.", color = ColorPalette.muted(), fontSize = 14.sp)
            if (obligationDate != null) {
                Text(
                    "There is a date on your list from this letter: " + LetterFields.formatDate(obligationDate) + ".",
                    Modifier.testTag("surviving-obligation"), color = ColorPalette.ink(), fontSize = 14.sp,
                )
            }
            Column(Modifier.fillMaxWidth().padding(top = 12.dp), verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                PrimaryButton("Delete everything", "delete-everything") { onDelete(true) }
                if (obligationDate != null) {
                    LinkButton("Delete the letter, keep the date", "delete-keep-deadline", ColorPalette.ink()) { onDelete(false) }
                }
                LinkButton("Cancel", "delete-cancel", ColorPalette.ink(), onClick = onCancel)
            }
        }
    }
}
