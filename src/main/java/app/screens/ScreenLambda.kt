/*
 * Renders one of thirteen screen fragments through a single three-argument callback, choosing the
 * body by the integer `kind` fixed at construction. Each constructor stores up to three untyped
 * values in `primary`, `secondary` and `extra`. The matching render method casts them back to the
 * types it expects. Every render method takes a layout scope, the composer and a flags integer,
 * and returns Unit. A body either emits its nodes and groups in a strict start/end order or, when
 * `shouldExecute` says no, skips its whole group with `skipToGroupEnd`. Event handlers are cached
 * in composer slots and rebuilt only when the values they capture report a change.
 */
package app.screens

import account.MeActions
import actions.ActionLambda
import android.content.Context
import callbacks.Callback0
import callbacks.Callback1
import callbacks.Callback3
import chat.ChatLambda
import chat.ChatViews
import chat.Loading
import chat.MenuLambda
import chat.PairLambda
import chat.StateLambda
import components.FontSizes
import app.theme.ColorPalette as Tones
import components.Widgets
import consent.ToggleLambda
import core.FunctionType
import dates.DayFormat
import dialogs.CancelLambda
import documents.DeleteLambda
import flow.ExportController
import flow.FlowViewModel
import interaction.Clickables
import kit.Buttons
import app.codec.IconCatalog as Icons
import kit.TypeScale
import lambdas.ComposableLambdas
import layout.BoxArea
import layout.Boxes
import layout.ColumnArea
import layout.Columns
import layout.FlowScope
import layout.LayoutLambda
import layout.Paddings
import layout.RowArea
import layout.Sizes
import layout.Spacing
import letters.DateLabels
import letters.DismissLambda
import letters.LetterActions
import letters.LetterExport
import letters.LetterLambda
import letters.LetterViews
import material.IconViews
import material.MenuItems
import material.Texts
import me.MeBlocks
import me.MeLambda
import me.MeSections
import me.MeState
import app.models.ChatCopy
import app.models.Conversation
import app.models.KnownFact
import models.Letter
import app.models.MeCopy
import models.MeDetails
import models.ObligationStatus
import app.models.Plan
import places.Municipality
import plan.MessageLambda
import plan.PlanLambda
import plan.PlanViews
import plan.Zones
import platform.TestTags
import results.Loaded
import runtime.MutableCell
import runtime.NodeUpdater
import runtime.Slots
import runtime.UiComposer
import semantics.Semantics
import semantics.SortLambda
import semantics.UiRole
import settings.ConfirmLambda
import settings.OptionLambda
import sorting.KeyLambda
import text.TextStyleSpec
import text.Weight
import app.theme.Dimens
import app.theme.ColorPalette as Palette
import ui.Alignments
import ui.ModifierMaterializer
import ui.Modifiers
import uinode.NodeOps
import units.Sp

/**
 * Compose screen lambda; [kind] selects the body that is run.
 */
class ScreenLambda : Callback3 {
    /**
     * Selects the body that `invoke` runs. Values 0 to 11 map to their own methods, and any other
     * value falls through to the city search. It is fixed at construction, so one instance always
     * renders the same fragment.
     */
    @JvmField
    val kind: Int

    /**
     * Untyped payload whose meaning depends on `kind`. Like `extra` and `secondary`, it is cast
     * back inside the chosen render method, and a mismatched type fails there with a
     * ClassCastException rather than here.
     */
    @JvmField
    val primary: Any?

    @JvmField
    val extra: Any?

    @JvmField
    val secondary: Any?

    constructor(function: FunctionType?, extra: Any?, secondary: MutableCell?, kind: Int) {
        // Stores a function-typed value as `primary` and a mutable cell as `secondary`, with the
        // caller choosing `kind`.
        this.kind = kind
        primary = function
        this.extra = extra
        this.secondary = secondary
    }

    /**
     * Fixes `kind` at 6, so these three values always reach `renderScreenSheet`, which reads the
     * export from `primary`, the controller from `secondary` and the context from `extra`.
     */
    constructor(context: Context?, controller: ExportController?, export: LetterExport?) {
        kind = 6
        primary = export
        secondary = controller
        extra = context
    }

    /**
     * Same three slots as the general constructor, but with the cell given first. Callers must
     * still supply values in the types the selected kind casts to.
     */
    constructor(secondary: MutableCell?, extra: Any?, primary: Any?, kind: Int) {
        this.kind = kind
        this.secondary = secondary
        this.extra = extra
        this.primary = primary
    }

    /**
     * General form: the three payloads are stored in the slots named by their parameters, and
     * `kind` decides how they are read.
     */
    constructor(primary: Any?, secondary: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
        this.extra = extra
    }

    /**
     * Fixes `kind` at 11 for `renderRevealScaffold`. Note the crossing: the plan goes into `extra`
     * and the view model into `primary`, which is the order that method reads them in.
     */
    constructor(plan: Plan?, viewModel: FlowViewModel?, secondary: MutableCell?) {
        kind = 11
        extra = plan
        primary = viewModel
        this.secondary = secondary
    }

    /**
     * Casts each of the three arguments to the types the selected body needs. A caller passing the
     * wrong scope type for a kind, for example a RowArea to kind 0, fails with a
     * ClassCastException before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? =
        when (kind) {
            0 -> renderOnboardingScaffold(p1 as ColumnArea, p2 as UiComposer, p3 as Int)
            1 -> renderDropdownMenu(p1 as ColumnArea, p2 as UiComposer, p3 as Int)
            2 -> renderChatCopy(p1 as ChatCopy, p2 as UiComposer, p3 as Int)
            3 -> renderTurnOffSheet(p1 as ColumnArea, p2 as UiComposer, p3 as Int)
            4 -> renderDeleteSheet(p1 as ColumnArea, p2 as UiComposer, p3 as Int)
            5 -> renderFlowRow(p1 as FlowScope, p2 as UiComposer, p3 as Int)
            6 -> renderScreenSheet(p1 as ColumnArea, p2 as UiComposer, p3 as Int)
            7 -> renderScreenScaffold(p1 as ColumnArea, p2 as UiComposer, p3 as Int)
            8 -> renderProfileScaffold(p1 as ColumnArea, p2 as UiComposer, p3 as Int)
            9 -> renderButtonRow(p1 as RowArea, p2 as UiComposer, p3 as Int)
            10 -> renderRow(p1 as ColumnArea, p2 as UiComposer, p3 as Int)
            11 -> renderRevealScaffold(p1 as ColumnArea, p2 as UiComposer, p3 as Int)
            else -> renderCitySearch(p1 as ColumnArea, p2 as UiComposer, p3 as Int)
        }

    /**
     * Emits a column spaced by 14 that shows a short preview of overdue items and a one-line plan
     * summary. It then shows an age toggle bound to `adultChecked` and, when `saveError` holds
     * text, an error line. Nothing plan-related is emitted until the view model's plan is
     * non-null.
     */
    private fun renderOnboardingScaffold(scope: ColumnArea, composer: UiComposer, flags: Int): Any {
        val viewModel = primary as FlowViewModel
        val adultChecked = secondary as MutableCell
        val saveError = extra as MutableCell
        // Every body in this class starts with this gate. When it returns false, `skipToGroupEnd`
        // reuses the previous output instead of re-emitting nodes.
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            // emit the column node
            val measurePolicy = Columns.measurePolicy(Spacing.spacedBy(14f), Alignments.START, composer, 6)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val modifier = ModifierMaterializer.materialize(composer, Modifiers.EMPTY)
            val factory = NodeOps.CONSTRUCTOR
            // The node is created on first insertion and reused on later passes. The setters that
            // follow write measure policy, locals, key hash and modifier onto that node, and the
            // matching `end(true)` at the bottom of the method closes it.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, NodeOps.SET_MEASURE_POLICY)
            NodeUpdater.set(composer, locals, NodeOps.SET_LOCALS)
            NodeUpdater.set(composer, keyHash, NodeOps.SET_KEY_HASH)
            NodeUpdater.check(composer, NodeOps.KEY_HASH_CHECK)
            NodeUpdater.set(composer, modifier, NodeOps.SET_MODIFIER)
            // A null plan still opens and closes a replace group. This keeps the group structure
            // the same shape in both branches so the composer can match them across passes.
            val plan = viewModel.plan.value as Plan?
            if (plan == null) {
                composer.startReplaceGroup(-1609092476)
                composer.end(false)
            } else {
                // Preview items come only from the overdue group; the summary counts come from
                // several groups of the same plan.
                val groups = plan.groups
                composer.startReplaceGroup(-1609092475)
                // At most three overdue entries are previewed. For example, five overdue items
                // give three cards, and an empty overdue list emits the empty replace group
                // instead of a preview stack.
                val preview = groups.overdue.take(3)
                if (preview.isNotEmpty()) {
                    composer.startReplaceGroup(198296944)
                    val previewModifier = TestTags.tag(Modifiers.EMPTY, "save-preview")
                    composer.startReplaceGroup(-1656167073)
                    // Each preview card is a remembered composable lambda capturing its entry and
                    // the view model, so a card's content is tied to the entry it was built for.
                    val cards = preview.map { entry ->
                        ComposableLambdas.remember(-1273004596, LayoutLambda(16, entry, viewModel), composer)
                    }
                    composer.end(false)
                    Buttons.previewStack(6, composer, cards, previewModifier)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(198538155)
                    composer.end(false)
                }
                // open items are those neither done nor only proposed
                val open = (groups.overdue + groups.soon + groups.later + groups.waiting).count { item ->
                    val status = item.status
                    status != ObligationStatus.DONE && status != ObligationStatus.PROPOSED
                }
                // Done and suggestion counts use the whole size of their groups, while `open`
                // filters by status across overdue, soon, later and waiting.
                val doneCount = groups.done.size
                val suggestionCount = groups.suggestions.size
                plan.notes.size
                // Builds the summary from up to two parts. Done items are mentioned only when
                // nothing is open, and suggestions are appended whenever any exist.
                val parts = ArrayList<String>()
                val plural = "things"
                // Worked example: open = 1, done = 4, suggestions = 2 gives "1 thing to do, 2
                // worth considering." With open = 0 and done = 3 the first part becomes "3 things
                // already done".
                if (open > 0) {
                    parts.add("$open ${if (open == 1) "thing" else plural} to do")
                } else if (doneCount > 0) {
                    parts.add("$doneCount ${if (doneCount == 1) "thing" else plural} already done")
                }
                if (suggestionCount > 0) {
                    parts.add("$suggestionCount worth considering")
                }
                // When no part was added (nothing open, nothing done, no suggestions), a fixed
                // reassurance sentence replaces the joined summary.
                val summary =
                    if (parts.isEmpty()) {
                        "Vellora is watching your dates and will tell you when something is due."
                    } else {
                        parts.joinToString(", ") + "."
                    }
                val summarySize = FontSizes.SUMMARY
                val summaryTone = Tones.SUMMARY
                Texts.text(
                    summary, null, Palette.muted(), summarySize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, composer, 0, 0, 262122,
                )
                composer.end(false)
            }
            // The toggle shows the cell's current Boolean. The change handler is rebuilt only when
            // the composer reports the cell itself changed, and on first composition it is built
            // because the slot is empty.
            val adult = adultChecked.value as Boolean
            val adultChanged = composer.changed(adultChecked)
            var onAdultChange = composer.rememberedValue()
            // `Slots.EMPTY` marks a slot never written. Checking it ensures a handler exists on
            // the first pass even when nothing reports a change.
            if (adultChanged || onAdultChange === Slots.EMPTY) {
                onAdultChange = ToggleLambda(adultChecked, 10)
                composer.updateRememberedValue(onAdultChange)
            }
            Widgets.toggleRow("I am 18 or older", adult, onAdultChange as Callback1, "adult-toggle", 0L, composer, 3078, 16)
            // A null error opens a group that holds nothing; a non-null error opens a different
            // group holding the tagged error text.
            val error = saveError.value as String?
            if (error == null) {
                composer.startReplaceGroup(-1608355854)
            } else {
                composer.startReplaceGroup(-1608355853)
                val errorSize = FontSizes.ERROR
                val errorColor = Tones.ERROR
                Texts.text(
                    error, TestTags.tag(Modifiers.EMPTY, "save-error"), errorColor, errorSize, null, null, null, 0L,
                    null, null, 0L, 0, false, 0, 0, null, composer, 48, 0, 262120,
                )
            }
            // This single `end(false)` closes whichever error group was opened above. Both
            // branches open a group without closing it themselves.
            composer.end(false)
            // Closes the column node opened at the top of the method. It must come after every
            // child so the children stay inside the column.
            composer.end(true)
        } else {
            // Skipping keeps all previously emitted children and remembered handlers unchanged for
            // this pass.
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Emits one dropdown menu item that deletes the chat. Its label is a remembered composable
     * built from the chat copy, and its click handler captures both the delete callback and the
     * menu's open-state cell.
     */
    private fun renderDropdownMenu(scope: ColumnArea, composer: UiComposer, flags: Int): Any {
        val onDelete = primary as Callback0
        val copy = extra as ChatCopy
        val menuOpen = secondary as MutableCell
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val modifier = TestTags.tag(Modifiers.EMPTY, "chat-delete")
            // The label lambda is remembered under its own key so the same composable instance is
            // reused across passes.
            val label = ComposableLambdas.remember(1042743172, ChatLambda(copy, 0, 0.toByte()), composer)
            // Only a change in `onDelete` rebuilds the click handler; the `menuOpen` cell it
            // captures is not part of the check.
            val changed = composer.changed(onDelete)
            var onClick = composer.rememberedValue()
            if (changed || onClick === Slots.EMPTY) {
                onClick = MenuLambda(onDelete, menuOpen, 0)
                composer.updateRememberedValue(onClick)
            }
            // The item carries a test tag, the delete icon and the remembered handler.
            MenuItems.item(label, onClick as Callback0, modifier, ChatViews.DELETE_ICON, false, null, null, composer, 3462, 496)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows the chat in one of three states, checked in order: a loaded conversation, a failure
     * notice with a retry button, or a centred loading indicator. Because the conversation is
     * checked first, a stale failed flag has no effect once a conversation exists.
     */
    private fun renderChatCopy(copy: ChatCopy, composer: UiComposer, flags: Int): Any {
        val conversation = secondary as MutableCell
        val failed = extra as MutableCell
        val retryState = primary as MutableCell
        // `secondary` holds the conversation cell, `extra` the failure flag and `primary` the cell
        // the retry handler acts on.
        val current = conversation.value as Conversation?
        if (current != null) {
            composer.startReplaceGroup(-1332263718)
            // The caller's flags are shifted and masked before being passed on, so the
            // conversation view receives them in its own parameter position.
            ChatViews.conversation(current, copy, composer, (flags shl 3) and 0x70)
            composer.end(false)
        } else if (failed.value as Boolean) {
            // Failure branch: a padded, full-size column spaced by 8 holding the failure text and
            // a retry button.
            composer.startReplaceGroup(-1332261514)
            val outer = Paddings.padAll(Sizes.FILL_ALL, Dimens.SCREEN_PADDING)
            val measurePolicy = Columns.measurePolicy(Spacing.spacedBy(8f), Alignments.START, composer, 6)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val modifier = ModifierMaterializer.materialize(composer, outer)
            val factory = NodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, NodeOps.SET_MEASURE_POLICY)
            NodeUpdater.set(composer, locals, NodeOps.SET_LOCALS)
            NodeUpdater.set(composer, keyHash, NodeOps.SET_KEY_HASH)
            NodeUpdater.check(composer, NodeOps.KEY_HASH_CHECK)
            NodeUpdater.set(composer, modifier, NodeOps.SET_MODIFIER)
            // All user-facing strings here come from the copy object by key, so the wording lives
            // with that object rather than in this method.
            val message = copy.text("thread_failed")
            val messageSize = Sp.whole(15)
            val lineHeight = Sp.whole(21)
            val messageColor = Palette.ink()
            val style = TextStyleSpec(messageColor, messageSize, null, 0L, 0, lineHeight, 16646140)
            Texts.text(
                message, TestTags.tag(Modifiers.EMPTY, "chat-failed"), 0L, 0L, null, null, null, 0L, null, null, 0L,
                0, false, 0, 0, style, composer, 48, 0, 131068,
            )
            val retryLabel = copy.text("retry")
            val retryColor = Palette.ink()
            // The retry handler has no change check. It is created once, when the slot is empty,
            // and reused afterwards, so it stays bound to the first `retryState` cell it saw.
            var onRetry = composer.rememberedValue()
            if (onRetry === Slots.EMPTY) {
                onRetry = StateLambda(retryState, 7)
                composer.updateRememberedValue(onRetry)
            }
            Buttons.textButton(retryLabel, "chat-retry", retryColor, null, onRetry as Callback0, composer, 24624, 8)
            // `end(true)` closes the column node and `end(false)` then closes the replace group,
            // in the reverse order of opening.
            composer.end(true)
            composer.end(false)
        } else {
            // Loading branch: a full-size box whose only child, the indicator, is aligned to its
            // centre.
            composer.startReplaceGroup(-1332249996)
            val fill = Sizes.FILL_ALL
            val measurePolicy = Boxes.measurePolicy(Alignments.TOP_START, false)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val modifier = ModifierMaterializer.materialize(composer, fill)
            val factory = NodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, NodeOps.SET_MEASURE_POLICY)
            NodeUpdater.set(composer, locals, NodeOps.SET_LOCALS)
            NodeUpdater.set(composer, keyHash, NodeOps.SET_KEY_HASH)
            NodeUpdater.check(composer, NodeOps.KEY_HASH_CHECK)
            NodeUpdater.set(composer, modifier, NodeOps.SET_MODIFIER)
            // The indicator's label comes from the copy object under the loading key and is tagged
            // for tests.
            Loading.indicator(
                copy.text("loading"), "chat-loading", BoxArea.INSTANCE.aligned(Modifiers.EMPTY, Alignments.CENTER),
                composer, 48, 0,
            )
            // Closes the box node first, then this branch's replace group.
            composer.end(true)
            composer.end(false)
        }
        return Unit
    }

    /**
     * Builds the confirmation sheet for turning a source off. It has a centred title in a box, a
     * body column with a warning and two explanatory sections, and a centred column of three
     * buttons. The two stop buttons both capture `onStop` and `onCancel`, and the cancel button
     * calls `onCancel` directly.
     */
    private fun renderTurnOffSheet(scope: ColumnArea, composer: UiComposer, flags: Int): Any {
        val source = primary as String?
        val onStop = secondary as Callback1
        val onCancel = extra as Callback0
        // Inside this branch, the factory and setter constants fetched once below are reused for
        // every node, so each node goes through the same create-or-reuse then set sequence.
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val fullWidth = Sizes.fillWidth(Modifiers.EMPTY, 1.0f)
            val gap = 12f
            // The title box fills the width and takes `gap` (12) as padding on one edge,
            // separating it from the body.
            val titleModifier = Paddings.padEach(fullWidth, 0f, 0f, 0f, gap, 7)
            val boxPolicy = Boxes.measurePolicy(Alignments.TOP_START, false)
            val boxHash = composer.compoundKeyHash.hashCode()
            val boxLocals = composer.currentLocals()
            val boxModifier = ModifierMaterializer.materialize(composer, titleModifier)
            // One node factory serves the title box and all the columns emitted later in this
            // method.
            val factory = NodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.SET_MEASURE_POLICY
            NodeUpdater.set(composer, boxPolicy, setMeasurePolicy)
            val setLocals = NodeOps.SET_LOCALS
            NodeUpdater.set(composer, boxLocals, setLocals)
            val setKeyHash = NodeOps.SET_KEY_HASH
            NodeUpdater.set(composer, boxHash, setKeyHash)
            val keyHashCheck = NodeOps.KEY_HASH_CHECK
            NodeUpdater.check(composer, keyHashCheck)
            val setModifier = NodeOps.SET_MODIFIER
            NodeUpdater.set(composer, boxModifier, setModifier)
            val titleSize = FontSizes.SHEET_TITLE
            val titleWeight = Weight.STRONG
            val titleColor = Palette.ink()
            Texts.text(
                "Turn this off?", BoxArea.INSTANCE.aligned(Modifiers.EMPTY, Alignments.CENTER), titleColor, titleSize,
                null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 1597446, 0, 262056,
            )
            // Closes the title box before the body column starts, so the title and body are
            // siblings rather than nested.
            composer.end(true)
            // The body column spaces its children by 20. These are the warning text and two nested
            // columns, each spaced by 7.
            val bodySpacing = Spacing.spacedBy(20f)
            val start = Alignments.START
            val bodyPolicy = Columns.measurePolicy(bodySpacing, start, composer, 6)
            val bodyHash = composer.compoundKeyHash.hashCode()
            val bodyLocals = composer.currentLocals()
            val bodyModifier = ModifierMaterializer.materialize(composer, Modifiers.EMPTY)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, bodyPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, bodyLocals, setLocals)
            NodeUpdater.set(composer, bodyHash, setKeyHash)
            NodeUpdater.check(composer, keyHashCheck)
            NodeUpdater.set(composer, bodyModifier, setModifier)
            // The source name is concatenated straight into the warning. With a null `source`,
            // Kotlin's string concatenation inserts the text "null".
            val warning = "Vellora will stop reading " + source + " straight away. Nothing new will be sent anywhere."
            val bodyStyle = TypeScale.body()
            Texts.text(
                warning, null, Palette.ink(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, bodyStyle,
                composer, 0, 0, 131066,
            )
            // Both explanatory sections use this spacing for their heading and note pair.
            val sectionGap = 7f
            val keptPolicy = Columns.measurePolicy(Spacing.spacedBy(sectionGap), start, composer, 6)
            val keptHash = composer.compoundKeyHash.hashCode()
            val keptLocals = composer.currentLocals()
            val keptModifier = ModifierMaterializer.materialize(composer, Modifiers.EMPTY)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, keptPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, keptLocals, setLocals)
            NodeUpdater.set(composer, keptHash, setKeyHash)
            NodeUpdater.check(composer, keyHashCheck)
            NodeUpdater.set(composer, keptModifier, setModifier)
            val keptHeading = TypeScale.heading()
            Texts.text(
                "What Vellora already has", null, Palette.ink(), 0L, null, null, null, 0L, null, null, 0L, 0, false,
                0, 0, keptHeading, composer, 6, 0, 131066,
            )
            val keptNote = TypeScale.note()
            Texts.text(
                "Letters of this kind that you already scanned are still in Documents. You can keep them, or delete them now \u2014 the scan and everything Vellora read from it.",
                null, Palette.muted(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, keptNote, composer,
                6, 0, 131066,
            )
            // Closes the first section's column; the second section opens next as a sibling inside
            // the body column.
            composer.end(true)
            val recordPolicy = Columns.measurePolicy(Spacing.spacedBy(sectionGap), start, composer, 6)
            val recordHash = composer.compoundKeyHash.hashCode()
            val recordLocals = composer.currentLocals()
            val recordModifier = ModifierMaterializer.materialize(composer, Modifiers.EMPTY)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, recordPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, recordLocals, setLocals)
            NodeUpdater.set(composer, recordHash, setKeyHash)
            NodeUpdater.check(composer, keyHashCheck)
            NodeUpdater.set(composer, recordModifier, setModifier)
            val recordHeading = TypeScale.heading()
            Texts.text(
                "What Vellora keeps either way", null, Palette.ink(), 0L, null, null, null, 0L, null, null, 0L, 0,
                false, 0, 0, recordHeading, composer, 6, 0, 131066,
            )
            val recordNote = TypeScale.note()
            Texts.text(
                "A record that you gave permission and then took it away, with the dates. That record is how Vellora can show what it was allowed to do and when. If a deadline came from a letter you delete, the deadline stays and says its letter was deleted.",
                null, Palette.muted(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, recordNote, composer,
                6, 0, 131066,
            )
            // The first `end(true)` closes the second section column and the second closes the
            // body column, leaving the button column to follow at the outer level.
            composer.end(true)
            composer.end(true)
            // The button column fills the width, takes 24 of padding on one edge and centres its
            // buttons horizontally with `gap` between them.
            val buttonsModifier = Paddings.padEach(Sizes.fillWidth(Modifiers.EMPTY, 1.0f), 0f, 24f, 0f, 0f, 13)
            val center = Alignments.CENTER_HORIZONTALLY
            val buttonsPolicy = Columns.measurePolicy(Spacing.spacedBy(gap), center, composer, 54)
            val buttonsHash = composer.compoundKeyHash.hashCode()
            val buttonsLocals = composer.currentLocals()
            val buttonsNodeModifier = ModifierMaterializer.materialize(composer, buttonsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, buttonsPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, buttonsLocals, setLocals)
            NodeUpdater.set(composer, buttonsHash, setKeyHash)
            NodeUpdater.check(composer, keyHashCheck)
            NodeUpdater.set(composer, buttonsNodeModifier, setModifier)
            // Both stop handlers depend on the same two callbacks, so either callback changing
            // rebuilds them. The trailing integer given to ConfirmLambda is what distinguishes the
            // two handlers.
            val keepChanged = composer.changed(onStop) or composer.changed(onCancel)
            var onKeep = composer.rememberedValue()
            if (keepChanged || onKeep === Slots.EMPTY) {
                onKeep = ConfirmLambda(onStop, onCancel, 0)
                composer.updateRememberedValue(onKeep)
            }
            // The same `ConfirmLambda` type backs this button and the next, differing only in the
            // variant index, 0 here and 1 below.
            Buttons.primaryButton("Stop, and keep them", "stop-and-keep", false, null, onKeep as Callback0, composer, 54, 12)
            val dangerColor = Palette.danger()
            // Recomputed rather than reused from `keepChanged`, which keeps each remembered slot
            // paired with its own change check.
            val deleteChanged = composer.changed(onStop) or composer.changed(onCancel)
            var onDelete = composer.rememberedValue()
            if (deleteChanged || onDelete === Slots.EMPTY) {
                onDelete = ConfirmLambda(onStop, onCancel, 1)
                composer.updateRememberedValue(onDelete)
            }
            Widgets.outlineButton(
                "Stop, and delete them", "stop-and-delete", null, false, dangerColor, 0L, null, onDelete as Callback0,
                composer, 54, 108,
            )
            // Cancel gets `onCancel` itself, with no remembered wrapper.
            Widgets.outlineButton("Cancel", "turn-off-cancel", null, false, 0L, 0L, null, onCancel, composer, 54, 124)
            // Closes the button column, the last node this method opens.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Asks whether to delete a letter. It shows a title, a fixed note, a notice when the letter
     * carries an obligation date, and then buttons. When a date exists, an extra button lets the
     * letter go while the date stays on the list.
     */
    private fun renderDeleteSheet(scope: ColumnArea, composer: UiComposer, flags: Int): Any {
        // The date is read once here, so the notice check and the extra-button check further down
        // always agree within one pass.
        val obligationDate = (primary as Letter).obligationDate
        val onDelete = secondary as Callback1
        val onCancel = extra as Callback0
        // Everything below sits inside one outer column spaced by 18, closed by the last
        // `end(true)` of this branch.
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val measurePolicy = Columns.measurePolicy(Spacing.spacedBy(18f), Alignments.START, composer, 6)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val modifier = ModifierMaterializer.materialize(composer, Modifiers.EMPTY)
            val factory = NodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.SET_MEASURE_POLICY
            NodeUpdater.set(composer, measurePolicy, setMeasurePolicy)
            val setLocals = NodeOps.SET_LOCALS
            NodeUpdater.set(composer, locals, setLocals)
            val setKeyHash = NodeOps.SET_KEY_HASH
            NodeUpdater.set(composer, keyHash, setKeyHash)
            val keyHashCheck = NodeOps.KEY_HASH_CHECK
            NodeUpdater.check(composer, keyHashCheck)
            val setModifier = NodeOps.SET_MODIFIER
            NodeUpdater.set(composer, modifier, setModifier)
            val titleStyle = TypeScale.title()
            Texts.text(
                "Delete this letter?", TestTags.tag(Modifiers.EMPTY, "title-54"), 0L, 0L, null, null, null, 0L, null,
                null, 0L, 0, false, 0, 0, titleStyle, composer, 54, 0, 131068,
            )
            Texts.text(
                "The scan and what Vellora read from it are removed. This cannot be undone.", null, 0L, 0L, null,
                null, null, 0L, null, null, 0L, 0, false, 0, 0, TypeScale.note(), composer, 6, 0, 131070,
            )
            // Each branch opens a distinct replace group so that the presence or absence of the
            // notice is kept as separate group structure.
            if (obligationDate == null) {
                composer.startReplaceGroup(891873437)
                composer.end(false)
            } else {
                composer.startReplaceGroup(891873438)
                // The notice text embeds the date as formatted by `DateLabels.describe`.
                val notice = "There is a date on your list from this letter: " + DateLabels.describe(obligationDate) + "."
                val noticeStyle = TypeScale.note()
                val noticeColor = Palette.ink()
                Texts.text(
                    notice, TestTags.tag(Modifiers.EMPTY, "surviving-obligation"), noticeColor, 0L, null, null, null,
                    0L, null, null, 0L, 0, false, 0, 0, noticeStyle, composer, 48, 0, 131064,
                )
                composer.end(false)
            }
            // The button column fills the width, is padded by 12 on one edge, and centres its
            // buttons with a gap of 12.
            val fullWidth = Sizes.fillWidth(Modifiers.EMPTY, 1.0f)
            val gap = 12f
            val buttonsModifier = Paddings.padEach(fullWidth, 0f, gap, 0f, 0f, 13)
            val center = Alignments.CENTER_HORIZONTALLY
            val buttonsPolicy = Columns.measurePolicy(Spacing.spacedBy(gap), center, composer, 54)
            val buttonsHash = composer.compoundKeyHash.hashCode()
            val buttonsLocals = composer.currentLocals()
            val buttonsNodeModifier = ModifierMaterializer.materialize(composer, buttonsModifier)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, buttonsPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, buttonsLocals, setLocals)
            NodeUpdater.set(composer, buttonsHash, setKeyHash)
            NodeUpdater.check(composer, keyHashCheck)
            NodeUpdater.set(composer, buttonsNodeModifier, setModifier)
            // Both delete handlers wrap the same `onDelete` callback and differ in the variant
            // index given to DeleteLambda: 7 here and 8 for the keep-date button.
            val deleteAllChanged = composer.changed(onDelete)
            var onDeleteAll = composer.rememberedValue()
            if (deleteAllChanged || onDeleteAll === Slots.EMPTY) {
                onDeleteAll = DeleteLambda(onDelete, 7)
                composer.updateRememberedValue(onDeleteAll)
            }
            Buttons.primaryButton("Delete everything", "delete-everything", false, null, onDeleteAll as Callback0, composer, 54, 12)
            // The keep-date button exists only when there is a date to keep. Without one, an empty
            // replace group stands in its place.
            if (obligationDate != null) {
                composer.startReplaceGroup(820971086)
                val keepColor = Palette.ink()
                val keepChanged = composer.changed(onDelete)
                var onKeepDate = composer.rememberedValue()
                if (keepChanged || onKeepDate === Slots.EMPTY) {
                    onKeepDate = DeleteLambda(onDelete, 8)
                    composer.updateRememberedValue(onKeepDate)
                }
                Buttons.textButton(
                    "Delete the letter, keep the date", "delete-keep-deadline", keepColor, null,
                    onKeepDate as Callback0, composer, 54, 8,
                )
                composer.end(false)
            } else {
                composer.startReplaceGroup(821117158)
                composer.end(false)
            }
            // Cancel is wrapped in a remembered CancelLambda, rebuilt only when `onCancel`
            // changes.
            val cancelColor = Palette.ink()
            val cancelChanged = composer.changed(onCancel)
            var onCancelClick = composer.rememberedValue()
            if (cancelChanged || onCancelClick === Slots.EMPTY) {
                onCancelClick = CancelLambda(onCancel, 2)
                composer.updateRememberedValue(onCancelClick)
            }
            Buttons.textButton("Cancel", "delete-cancel", cancelColor, null, onCancelClick as Callback0, composer, 54, 8)
            // The first `end(true)` closes the button column and the second closes the outer
            // column.
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Emits up to two facts inside a flow layout: the amount to pay and the deadline, each only
     * when present. Each fact is linked to the letter's evidence under its own key.
     */
    private fun renderFlowRow(scope: FlowScope, composer: UiComposer, flags: Int): Any {
        // `secondary` must be a Loaded whose value is a Letter, and the cast fails otherwise.
        // Amount and deadline may each be null independently.
        val amount = primary as String?
        val letter = (secondary as Loaded).value as Letter
        val deadline = extra as models.LocalDay?
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            // Each branch opens its own replace group, and the shared `end(false)` after the
            // if/else closes whichever group was opened.
            if (amount != null) {
                composer.startReplaceGroup(-1862284498)
                LetterViews.fact("To pay", amount, letter.evidence("amounts"), "letter-amount", composer, 3078)
            } else {
                composer.startReplaceGroup(-1896173474)
            }
            // Closes the amount group before the deadline group opens, so the two are siblings.
            composer.end(false)
            // The deadline is formatted with DayFormat before display, while the amount string is
            // shown as given.
            if (deadline != null) {
                composer.startReplaceGroup(-1862280869)
                LetterViews.fact("By", DayFormat.format(deadline), letter.evidence("deadline"), "letter-deadline", composer, 3078)
            } else {
                composer.startReplaceGroup(-1896048482)
            }
            composer.end(false)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Renders the export sheet for one letter. It supplies a share handler built from the context,
     * export controller and export, and a dismiss handler.
     */
    private fun renderScreenSheet(scope: ColumnArea, composer: UiComposer, flags: Int): Any {
        val export = primary as LetterExport
        val actions = LetterActions.INSTANCE
        val controller = secondary as ExportController
        val context = extra as Context
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val title = export.title
            // The share handler is rebuilt when any of the four instances it depends on differs
            // from the previous pass. The `or` chains every call, so each change check still runs
            // and records its value.
            val changed = composer.changedInstance(actions) or composer.changedInstance(controller) or
                composer.changedInstance(context) or composer.changedInstance(export)
            var onShare = composer.rememberedValue()
            if (changed || onShare === Slots.EMPTY) {
                onShare = ActionLambda(context, controller, export)
                composer.updateRememberedValue(onShare)
            }
            val share = onShare as Callback0
            // The dismiss handler is rebuilt only when the actions instance changes or the slot is
            // still empty.
            val actionsChanged = composer.changedInstance(actions)
            var onDismiss = composer.rememberedValue()
            if (actionsChanged || onDismiss === Slots.EMPTY) {
                onDismiss = DismissLambda(3)
                composer.updateRememberedValue(onDismiss)
            }
            // The sheet receives the export's title together with both handlers.
            LetterViews.exportSheet(title, share, onDismiss as Callback0, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Emits a centred column spaced by 12 for choosing a sender. It has a send button that reads
     * the selected sender from a cell, a "none of these" button wired straight to `onNone`, and a
     * small note in a custom text style.
     */
    private fun renderScreenScaffold(scope: ColumnArea, composer: UiComposer, flags: Int): Any {
        val onSend = primary as Callback1
        val onNone = extra as Callback0
        val selectedSender = secondary as MutableCell
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val center = Alignments.CENTER_HORIZONTALLY
            val measurePolicy = Columns.measurePolicy(Spacing.spacedBy(12f), center, composer, 54)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val modifier = ModifierMaterializer.materialize(composer, Modifiers.EMPTY)
            val factory = NodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, NodeOps.SET_MEASURE_POLICY)
            NodeUpdater.set(composer, locals, NodeOps.SET_LOCALS)
            NodeUpdater.set(composer, keyHash, NodeOps.SET_KEY_HASH)
            NodeUpdater.check(composer, NodeOps.KEY_HASH_CHECK)
            NodeUpdater.set(composer, modifier, NodeOps.SET_MODIFIER)
            // A null sender means nothing is chosen yet, and the result is passed to the send
            // button as its boolean argument.
            val hasSelection = (selectedSender.value as String?) != null
            // The send handler captures `onSend` and the selection cell, and is rebuilt only when
            // `onSend` changes, since the cell is read when the handler runs.
            val changed = composer.changed(onSend)
            var onContinue = composer.rememberedValue()
            if (changed || onContinue === Slots.EMPTY) {
                onContinue = PlanLambda(onSend, selectedSender, 1)
                composer.updateRememberedValue(onContinue)
            }
            Buttons.primaryButton(
                "Send this letter", "unknown-sender-continue", hasSelection, null, onContinue as Callback0, composer,
                54, 8,
            )
            Buttons.textButton("None of these", "none-of-these", Palette.ink(), null, onNone, composer, 54, 8)
            // The note uses a 12.5 font size with a line height of 17 and the muted colour, built
            // here as its own style instead of a shared type-scale entry.
            val noteSize = Sp.fractional(12.5)
            val noteLineHeight = Sp.whole(17)
            val noteColor = Palette.muted()
            val noteStyle = TextStyleSpec(noteColor, noteSize, null, 0L, 0, noteLineHeight, 16646140)
            Texts.text(
                "The photo stays on your phone until you send it.", TestTags.tag(Modifiers.EMPTY, "held-note"), 0L,
                0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, noteStyle, composer, 54, 0, 131068,
            )
            // Closes the column node opened at the top.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Lays out the profile screen as a sequence of cards: a header card, either an empty state or
     * the details section, an error card when an error is set, and a footer card. The header and
     * footer come from MeLambda built with the copy object and the indices 12 and 13.
     */
    private fun renderProfileScaffold(scope: ColumnArea, composer: UiComposer, flags: Int): Any {
        val state = primary as MeState
        val copy = secondary as MeCopy
        val actions = extra as MeActions
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            // The card body is passed as a one-item list holding a remembered composable, so its
            // lambda instance survives recomposition.
            MeBlocks.card(384, 3, composer, null, listOf(ComposableLambdas.remember(53603211, MeLambda(copy, 12), composer)), null)
            // Details are read once here, so the two details checks below always take matching
            // branches.
            val details = state.item.value as MeDetails?
            if (details == null) {
                // With no details, the empty state is shown with a start handler capturing both
                // the state and the actions. That handler is rebuilt when either instance changes.
                composer.startReplaceGroup(1223068304)
                val changed = composer.changedInstance(state) or composer.changedInstance(actions)
                var onStart = composer.rememberedValue()
                if (changed || onStart === Slots.EMPTY) {
                    onStart = PairLambda(15, state, actions)
                    composer.updateRememberedValue(onStart)
                }
                MeSections.emptyState(state, copy, onStart as Callback0, composer, 0)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-739397960)
                composer.end(false)
            }
            // A second, separate check emits the details section, with an edit handler that
            // captures the actions, the state and the current details. A new details object
            // therefore rebuilds the handler.
            if (details != null) {
                composer.startReplaceGroup(1223075342)
                val changed = composer.changedInstance(actions) or composer.changedInstance(state) or
                    composer.changedInstance(details)
                var onEdit = composer.rememberedValue()
                if (changed || onEdit === Slots.EMPTY) {
                    onEdit = ActionLambda(actions, state, details, 18)
                    composer.updateRememberedValue(onEdit)
                }
                MeSections.details(details, state, copy, onEdit as Callback0, composer, 0)
            } else {
                composer.startReplaceGroup(-739304712)
            }
            composer.end(false)
            // A non-null error adds a card whose body is a remembered MessageLambda holding the
            // error text.
            val error = state.error.value as String?
            if (error == null) {
                composer.startReplaceGroup(-739275015)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-739275014)
                MeBlocks.card(
                    384, 3, composer, null,
                    listOf(ComposableLambdas.remember(2060095851, MessageLambda(9, error), composer)), null,
                )
                composer.end(false)
            }
            // The footer card is emitted whether or not details or an error exist.
            MeBlocks.card(384, 3, composer, null, listOf(ComposableLambdas.remember(196820098, MeLambda(copy, 13), composer)), null)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Emits one option row: a label taking the row's remaining width with semantics attached,
     * followed by a checkmark when this row's option equals the state's current status.
     */
    private fun renderButtonRow(scope: RowArea, composer: UiComposer, flags: Int): Any {
        val state = primary as MeState
        val option = secondary as String?
        val label = extra as String
        // `dirty` starts from the caller's flags and may gain extra bits from this method's own
        // change check on the scope.
        var dirty = flags
        // Only when the caller left both bits of 6 unset does the method check the scope itself,
        // adding 4 if it changed and 2 if not. For example, flags = 0 with an unchanged scope
        // gives dirty = 2.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(scope)) 4 else 2)
        }
        // With dirty = 2, the masked value is 2, which is not 18, so the second argument is true.
        // With dirty = 18, the comparison is false and the first bit decides.
        if (composer.shouldExecute(dirty and 1, (dirty and 0x13) != 18)) {
            val labelSize = Sp.fractional(15.5)
            val labelColor = Palette.ink()
            val empty = Modifiers.EMPTY
            // The label is weighted within the row scope so the checkmark stays at the end.
            val weighted = scope.weighted(empty, true)
            // The semantics block captures the state and this row's option, and is rebuilt when
            // the state instance or the option changes.
            val changed = composer.changedInstance(state) or composer.changed(option)
            var semanticsBlock = composer.rememberedValue()
            if (changed || semanticsBlock === Slots.EMPTY) {
                semanticsBlock = OptionLambda(3, state, option)
                composer.updateRememberedValue(semanticsBlock)
            }
            Texts.text(
                label, Semantics.withSemantics(weighted, false, semanticsBlock as Callback1), labelColor, labelSize,
                null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, composer, 24576, 0, 262120,
            )
            // Equality uses Kotlin `==`, so a null status matches a null option, and that row
            // shows the checkmark.
            if ((state.status.value as String?) == option) {
                composer.startReplaceGroup(1830668359)
                val checkmark = Icons.findIcon("checkmark")
                val iconColor = Palette.ink()
                IconViews.icon(checkmark, null, Sizes.size(empty, 16f), iconColor, composer, 432, 0)
            } else {
                composer.startReplaceGroup(1830767342)
            }
            composer.end(false)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows one known fact followed by a clickable retract link that passes the fact to
     * `onRetract` through a remembered handler.
     */
    private fun renderRow(scope: ColumnArea, composer: UiComposer, flags: Int): Any {
        val fact = primary as KnownFact
        val copy = secondary as MeCopy
        val onRetract = extra as Callback1
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val source = fact.source
            // Falls back to the fact's key when it has no source, so the line is never left
            // without text.
            val text = source ?: fact.key
            val bodyStyle = TypeScale.body()
            val empty = Modifiers.EMPTY
            Texts.text(
                text, TestTags.tag(empty, "knows-fact"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                bodyStyle, composer, 48, 0, 131068,
            )
            // The retract wording comes from the copy object, and its style comes from the caution
            // entry of the type scale.
            val retract = copy.text("knows_retract")
            val cautionStyle = TypeScale.caution()
            val role = UiRole(0)
            // The handler is rebuilt when either the retract callback or the fact instance
            // changes, so it never points at a stale fact.
            val changed = composer.changed(onRetract) or composer.changedInstance(fact)
            var onClick = composer.rememberedValue()
            if (changed || onClick === Slots.EMPTY) {
                onClick = PairLambda(16, onRetract, fact)
                composer.updateRememberedValue(onClick)
            }
            // The click target is the padded text itself: clickable first, then 2 of symmetric
            // padding, then the test tag.
            Texts.text(
                retract,
                TestTags.tag(
                    Paddings.padSymmetric(Clickables.clickable(empty, false, null, role, onClick as Callback0, 11), 0f, 2f, 1),
                    "knows-retract",
                ),
                0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, cautionStyle, composer, 0, 0, 131068,
            )
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Lays out the plan screen in a column spaced by 26: header, progress, either an empty-plan
     * explanation or the deadlines list, then suggestions and notes when each is non-empty. All of
     * it is emitted only when a plan is present.
     */
    private fun renderRevealScaffold(scope: ColumnArea, composer: UiComposer, flags: Int): Any {
        val plan = extra as Plan?
        val today = (primary as FlowViewModel).today
        val sheetState = secondary as MutableCell
        // `today` is read from the view model before the gate, and the same value is passed to
        // both the deadlines and the suggestions views.
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val measurePolicy = Columns.measurePolicy(Spacing.spacedBy(26f), Alignments.START, composer, 6)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val modifier = ModifierMaterializer.materialize(composer, Modifiers.EMPTY)
            val factory = NodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, measurePolicy, NodeOps.SET_MEASURE_POLICY)
            NodeUpdater.set(composer, locals, NodeOps.SET_LOCALS)
            NodeUpdater.set(composer, keyHash, NodeOps.SET_KEY_HASH)
            NodeUpdater.check(composer, NodeOps.KEY_HASH_CHECK)
            NodeUpdater.set(composer, modifier, NodeOps.SET_MODIFIER)
            // A null plan emits an empty replace group inside the column, so the column is still
            // created and closed.
            if (plan != null) {
                val notes = plan.notes
                val groups = plan.groups
                composer.startReplaceGroup(19033214)
                Widgets.planHeader(plan, composer, 0)
                val done = groups.done
                // Progress counts done items against every item in the groups. For example, 3 done
                // out of 10 in total passes 3 and 10.
                Widgets.progress(done.size, groups.all().size, Paddings.padSymmetric(Modifiers.EMPTY, 2f, 0f, 2), composer, 384)
                val zone = Zones.LOCAL
                // Only overdue, soon and later count toward emptiness, so a plan whose items are
                // all waiting still shows the empty text.
                val upcoming = groups.overdue + groups.soon + groups.later
                val selector = KeyLambda(13)
                val empty = upcoming.sortedWith(SortLambda(3, selector)).isEmpty()
                // The empty-plan text is shown only when there is nothing overdue, soon or later,
                // worded by whether anything is done. Otherwise the deadlines list is shown.
                if (empty) {
                    // The explanation is chosen by whether anything is done. An empty done list
                    // says there are no deadlines; otherwise it says everything with a deadline is
                    // finished.
                    composer.startReplaceGroup(19364232)
                    val reason =
                        if (done.isEmpty()) {
                            "Vellora has no deadlines for you from what you told us. Add what changes and the plan catches up."
                        } else {
                            "You have already done everything Vellora can see a deadline for. It keeps watching for what comes next."
                        }
                    val reasonSize = Sp.whole(13)
                    val reasonLineHeight = Sp.whole(18)
                    val styleColor = Palette.muted()
                    val style = TextStyleSpec(styleColor, reasonSize, null, 0L, 0, reasonLineHeight, 16646140)
                    val textColor = Palette.muted()
                    Texts.text(
                        reason, TestTags.tag(Modifiers.EMPTY, "plan-empty-reason"), textColor, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, style, composer, 48, 0, 131064,
                    )
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(19508971)
                    // Remembered once with no change check, so the open handler stays bound to the
                    // first `sheetState` cell it was built with.
                    var onOpen = composer.rememberedValue()
                    if (onOpen === Slots.EMPTY) {
                        onOpen = LetterLambda(sheetState, 8)
                        composer.updateRememberedValue(onOpen)
                    }
                    PlanViews.deadlines(plan, today, onOpen as Callback1, composer, 384)
                    composer.end(false)
                }
                // Suggestions have their own once-remembered handler on the same sheet cell, built
                // with a different variant index.
                if (groups.suggestions.isNotEmpty()) {
                    composer.startReplaceGroup(1524654743)
                    var onSuggestion = composer.rememberedValue()
                    if (onSuggestion === Slots.EMPTY) {
                        onSuggestion = LetterLambda(sheetState, 9)
                        composer.updateRememberedValue(onSuggestion)
                    }
                    Widgets.suggestions(plan, today, onSuggestion as Callback1, composer, 384)
                } else {
                    composer.startReplaceGroup(19710595)
                }
                composer.end(false)
                // Notes are rendered only when present. Both branches open a group that the
                // following `end(false)` closes.
                if (notes.isNotEmpty()) {
                    composer.startReplaceGroup(1524658174)
                    PlanViews.notes(notes, composer, 0)
                } else {
                    composer.startReplaceGroup(19792931)
                }
                composer.end(false)
                // Closes the plan's replace group that was opened before the header.
                composer.end(false)
            } else {
                composer.startReplaceGroup(19806819)
                composer.end(false)
            }
            // Closes the column node; this runs whether or not a plan was present.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Shows a search field bound to the query cell and, below it, a list of choice rows for the
     * given municipalities. The row whose code matches the draft's city code is marked selected.
     */
    private fun renderCitySearch(scope: ColumnArea, composer: UiComposer, flags: Int): Any {
        // The cast list in `extra` is expected to already hold the filtered results, since this
        // method does no matching against the query.
        val query = secondary as MutableCell
        @Suppress("UNCHECKED_CAST")
        val cities = extra as List<Municipality>
        val viewModel = primary as FlowViewModel
        if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
            val spacing = Spacing.spacedBy(12f)
            val start = Alignments.START
            val measurePolicy = Columns.measurePolicy(spacing, start, composer, 6)
            val keyHash = composer.compoundKeyHash.hashCode()
            val locals = composer.currentLocals()
            val modifier = ModifierMaterializer.materialize(composer, Modifiers.EMPTY)
            val factory = NodeOps.CONSTRUCTOR
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.SET_MEASURE_POLICY
            NodeUpdater.set(composer, measurePolicy, setMeasurePolicy)
            val setLocals = NodeOps.SET_LOCALS
            NodeUpdater.set(composer, locals, setLocals)
            val setKeyHash = NodeOps.SET_KEY_HASH
            NodeUpdater.set(composer, keyHash, setKeyHash)
            val keyHashCheck = NodeOps.KEY_HASH_CHECK
            NodeUpdater.check(composer, keyHashCheck)
            val setModifier = NodeOps.SET_MODIFIER
            NodeUpdater.set(composer, modifier, setModifier)
            val text = query.value as String?
            val changed = composer.changed(query)
            // The change handler is rebuilt when the query cell changes and writes through that
            // cell.
            var onQueryChange = composer.rememberedValue()
            if (changed || onQueryChange === Slots.EMPTY) {
                onQueryChange = LetterLambda(query, 11)
                composer.updateRememberedValue(onQueryChange)
            }
            // The field receives the current text, which may be null, along with its placeholder
            // and test tag.
            Widgets.searchField(text, onQueryChange as Callback1, "Search gemeenten", "city-search", composer, 3456)
            // The results sit in a nested column spaced by the shared list spacing, separate from
            // the outer spacing of 12.
            val listPolicy = Columns.measurePolicy(Spacing.spacedBy(Dimens.LIST_SPACING), start, composer, 6)
            val listHash = composer.compoundKeyHash.hashCode()
            val listLocals = composer.currentLocals()
            val listModifier = ModifierMaterializer.materialize(composer, Modifiers.EMPTY)
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            NodeUpdater.set(composer, listPolicy, setMeasurePolicy)
            NodeUpdater.set(composer, listLocals, setLocals)
            NodeUpdater.set(composer, listHash, setKeyHash)
            NodeUpdater.check(composer, keyHashCheck)
            NodeUpdater.set(composer, listModifier, setModifier)
            // All rows live inside one replace group, which the `end(false)` after the loop
            // closes.
            composer.startReplaceGroup(301835794)
            // only the first 60 matches are listed
            for (city in cities.take(60)) {
                val name = city.name
                val code = city.code
                // Each row's test tag is built from the municipality code, so tags stay distinct
                // as long as codes are.
                val tag = "gemeente-" + code
                val province = city.province
                // Selection is recomputed per row from the view model's draft. For example, with
                // 75 results, only the first 60 rows are emitted, and at most the row whose code
                // equals the draft's city code is marked.
                val selected = viewModel.draft().cityCode == code
                // Each row's pick handler captures the view model and its own municipality, and is
                // rebuilt when either instance changes.
                val cityChanged = composer.changedInstance(viewModel) or composer.changedInstance(city)
                var onPick = composer.rememberedValue()
                if (cityChanged || onPick === Slots.EMPTY) {
                    onPick = PairLambda(28, viewModel, city)
                    composer.updateRememberedValue(onPick)
                }
                // Rows show the name with the province as secondary text, plus the selection flag
                // and the pick handler.
                Buttons.choiceRow(name, tag, province, null, selected, false, onPick as Callback0, composer, 0, 40)
            }
            // Closes, in order, the row group, the list column and the outer column.
            composer.end(false)
            composer.end(true)
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
