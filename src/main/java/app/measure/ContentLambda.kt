/*
 * Packs many unrelated two-argument bodies into one BinaryFn. The kind value picks a branch, first
 * and second are the values captured at construction, and obj1 and obj2 are the call arguments,
 * each cast as that branch expects. Most branches take a Composer and a changed bitmask and either
 * run their content or skip the group; others measure with a MeasureScope and Constraints, build a
 * text context menu, or update a float accumulator. Kind 0 creates a kind 1 instance to carry its
 * scope into subcomposition. Only kinds 0 and 5 return a measure result; every other branch
 * returns UnitValue.INSTANCE.
 */
package app.measure

import actions.MenuItemsLambda
import app.agent.ui.AgentScreensKt
import agent.LabelLambda
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextUtils
import android.view.textclassifier.TextClassification
import changes.RememberTracker
import app.chat.ChatScreenKt
import common.DebugFlags
import common.FailureFactory
import common.ObligationViews
import common.RemovalTracker
import common.TextRows
import common.Typography
import app.screens2.ApplicationProgress
import app.screens2.ConfirmAction
import app.screens2.ItemComponents
import components.ProgressViews
import contextdata.MenuDataSource
import contextmenu.ClassificationItem
import contextmenu.ContextMenuData
import contextmenu.ContextMenuState
import contextmenuui.ContextMenuViews
import contextmenuui.DataReference
import contextmenuui.MenuIconPainter
import contextmenuui.SelectLambda
import app.core.Failure
import core.UnitValue
import functions.Action
import functions.ArgAction
import functions.BinaryFn
import gestures.DeltaFilter
import icons.IconRenderer
import icons.IconSource
import java.util.Locale
import kotlin.jvm.internal.Ref
import lambdas.ComposableLambda
import lambdas.ComposableLambdas
import layout.MeasureLayout
import lazy.ArrivalInfo
import lazy.ItemProvider
import lazy.ItemScope
import lazy.LazyItemScope
import lazy.LazyItems
import lazy.ScrollLayoutKt
import material.Buttons
import material.Surfaces
import material.TextViews
import app.measure.MeasurePolicy
import measuring.MeasureScope
import menu.MenuBuilders
import menuscope.MenuScope
import app.models.AgentActivity
import app.models.AgentApproval
import app.models.AgentStatus
import app.models.ChatCopy
import app.models.ObligationItem
import app.models.Person
import app.models.Refusal
import node.ComposeNodeFns
import app.onboarding.MonthYear
import app.repository.AdaptyRepository as AppRepository
import app.repository.QuestionnaireState
import runtime.ComposeRuntime
import runtime.Composer
import runtime.EmptyKey
import runtime.MutableState
import runtime.ReleasableValue
import runtime.RememberedEntry
import runtime.ScopeUpdateScope
import runtime.State
import runtime.ValueNode
import scopes.TaskScope
import sections.SectionState
import app.selection.DispatchTask
import semantics.SemanticsModifiers
import app.session.AppScreens
import app.session.ScreenRenderer
import app.session.TabNavigator
import slots.SlotWriter
import strings.Quantities
import text.SelectionRange
import text.TextAppearance
import text.TextRanges
import textfield.ClassificationResult
import textfield.SelectionManager
import textfield.TextClassifierHolder
import textfield.TextLocals
import app.theme.ColorPalette
import ui.Alignment
import ui.ComposedModifiers
import ui.ModifierCompanion
import ui.UiModifier
import unit.Constraints
import util.StringJoin
import app.agent.AgentViewsKt
import views.ChecklistViews
import views.SectionViews

/** Shared two-argument lambda body; [kind] selects which content runs. */
class ContentLambda(val kind: Int, val first: Any?, val second: Any?) : BinaryFn {
    /**
     * Drops its leading Int, so ContentLambda(x, k, a, b) builds the same object as
     * ContentLambda(k, a, b).
     */
    constructor(ignored: Int, kind: Int, first: Any?, second: Any?) : this(kind, first, second)
    /**
     * The argument order differs from the primary constructor: the lambda becomes second and kind
     * comes last. This matches how kinds 1 and 6 read second as the content and first as its
     * receiver.
     */
    constructor(content: ComposableLambda, first: Any?, kind: Int) : this(kind, first, content)

    /**
     * Each branch casts first, second, obj1 and obj2 to the types its kind expects, so a
     * mismatched kind throws ClassCastException. EmptyKey.value is compared with rememberedValue()
     * to tell that nothing has been stored yet.
     */
    override fun invoke(obj1: Any?, obj2: Any?): Any? {
        val emptyModifier = ModifierCompanion.instance
        val emptyValue = EmptyKey.value
        val unitValue = UnitValue.INSTANCE
        when (kind) {
            0 -> {
                val policy = first as MeasurePolicy
                val lambda = second as ComposableLambda
                val measureScope = obj1 as MeasureScope
                val constraints = obj2 as Constraints
                // Constraints travel as their packed value, and the scope wraps it together with
                // the measure scope so the content lambda can read both.
                val scope = ConstrainedScope(measureScope, constraints.value)
                // Routes the content through kind 1, which calls lambda with this scope as its
                // receiver.
                val lambdaWithReceiver = ContentLambda(lambda, scope, 1)
                // unitValue is passed as the slot key, so every pass subcomposes the same slot.
                val result = measureScope.subcompose(
                    unitValue,
                    ComposableLambda(-431986394, lambdaWithReceiver, true)
                )
                // The policy measures whatever subcompose returned, against the same constraints.
                return policy.measure(measureScope, result, constraints.value)
            }
            1 -> {
                val composableLambda = second as ComposableLambda
                val scope = first as ConstrainedScope
                val composer = obj1 as Composer
                val changed = obj2 as Int
                // The second argument is false only when the two low bits of changed are exactly
                // 2, as for 2 or 6; 0, 1 and 3 give true. When shouldExecute returns false the
                // group is skipped, and the same test guards every other composer branch.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Passes 0 as the inner changed mask.
                    composableLambda.call(scope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            2 -> {
                val repository = first as AppRepository
                val tabNavigator = second as TabNavigator
                val composer = obj1 as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val measurePolicy = LayoutFactory.columnPolicy(Arrangement.top, Alignment.start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val modifier = ComposedModifiers.materialize(composer, emptyModifier)
                    val factory = ComposeNodeFns.factory
                    // Opens the layout node. While inserting, a fresh node comes from the factory;
                    // otherwise the existing node is reused. The setters that follow then apply
                    // the policy, locals, key hash, init and modifier to that node.
                    composer.startReusableNode()
                    if (composer.inserting) composer.createNode(factory) else composer.useNode()
                    ComposeRuntime.setNodeValue(composer, measurePolicy, ComposeNodeFns.setMeasurePolicy)
                    ComposeRuntime.setNodeValue(composer, locals, ComposeNodeFns.setLocals)
                    ComposeRuntime.setNodeValue(composer, keyHash, ComposeNodeFns.setKeyHash)
                    ComposeRuntime.initNode(composer, ComposeNodeFns.onInit)
                    ComposeRuntime.setNodeValue(composer, modifier, ComposeNodeFns.setModifier)
                    // The two branches use different group keys, so the badge's slots stay
                    // separate from the empty branch. Whichever group opens here is closed by
                    // end(false) below.
                    if (DebugFlags.enabled) {
                        composer.startReplaceGroup(-729656961)
                        AppScreens.debugBadge(0, composer)
                    } else {
                        composer.startReplaceGroup(-1144520660)
                    }
                    composer.end(false)
                    // The ScreenRenderer content is remembered under a fixed key. The surface is
                    // emitted before end(true), so it sits inside the node opened above.
                    Surfaces.surface(null, ColorPalette.background(), 0L, 0, null, ComposableLambdas.remember(-819212483, ScreenRenderer(0, repository, tabNavigator), composer), composer, 199680)
                    // Closes the node opened by startReusableNode.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            3 -> {
                val tracker = first as RemovalTracker
                val writer = second as SlotWriter
                val index = obj1 as Int
                val state = obj2
                // Sorts a removed slot value by type. Remembered entries are forgotten through the
                // tracker's observers, and ScopeUpdateScope values are left alone. Nodes and
                // releasable values are first recorded against index and then released. Any other
                // value is ignored.
                if (state is RememberedEntry) {
                    (tracker.observers as RememberTracker).forget(state)
                } else if (state !is ScopeUpdateScope) {
                    if (state is ValueNode) {
                        ComposeRuntime.recordSlot(writer, index, state)
                        tracker.releaseNode(state)
                    } else if (state is ReleasableValue) {
                        ComposeRuntime.recordSlot(writer, index, state)
                        state.release()
                    }
                }
                return unitValue
            }
            4 -> {
                val scrollLayoutKt = first as ScrollLayoutKt
                val arrivalInfo = second as ArrivalInfo
                val composer = obj1 as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val itemProvider = scrollLayoutKt.itemProvider.invoke() as ItemProvider
                    var c = arrivalInfo.index
                    val d = arrivalInfo.key
                    // The stored index is trusted only while it is in range and still holds the
                    // same key; otherwise the key is looked up. Example: with index 5 and an item
                    // count of 4, a lookup that finds the key at 2 sets the index to 2. If the
                    // lookup gives -1, the stored index stays 5 and nothing is drawn.
                    if (c >= itemProvider.itemCount() || itemProvider.keyAt(c) != d) {
                        c = itemProvider.indexOf(d)
                        if (c != -1) {
                            arrivalInfo.index = c
                        }
                    }
                    if (c != -1) {
                        composer.startReplaceGroup(-1664741271)
                        LazyItems.content(itemProvider, scrollLayoutKt.stateHolder, c, arrivalInfo.key, composer, 0)
                        composer.end(false)
                    } else {
                        // An empty group keeps the group structure the same shape when the item is
                        // gone.
                        composer.startReplaceGroup(-1664505826)
                        composer.end(false)
                    }
                    val h = composer.changed(arrivalInfo)
                    var p = composer.rememberedValue()
                    // The effect callback is rebuilt whenever arrivalInfo changes or nothing has
                    // been remembered yet.
                    if (h || p === emptyValue) {
                        p = SwitchLambda(20, arrivalInfo)
                        composer.updateRememberedValue(p)
                    }
                    // The effect is keyed on the item key, so it restarts when that key changes.
                    ComposeRuntime.disposableEffect(d, p as ArgAction, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            5 -> {
                val scrollLayoutKt = first as ScrollLayoutKt
                val measureLayout = second as MeasureLayout
                val measureScope = obj1 as MeasureScope
                val constraints = obj2 as Constraints
                // Measurement runs in an ItemScope that pairs the scroll layout with this measure
                // scope.
                return measureLayout.measure(ItemScope(scrollLayoutKt, measureScope), constraints.value)
            }
            6 -> {
                val composableLambda = second as ComposableLambda
                val itemScope = first as LazyItemScope
                val composer = obj1 as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Same as kind 1, but with a lazy item scope as the receiver.
                    composableLambda.call(itemScope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            7 -> {
                val text = first as String
                val modifier = second as UiModifier
                val composer = obj1 as Composer
                // This branch, like the other branches that call straight into a composable,
                // ignores obj2 and passes flags from updateChangedFlags instead.
                TextRows.plainText(text, modifier, composer, ComposeRuntime.updateChangedFlags(1))
                return unitValue
            }
            8 -> {
                val data = first as MenuDataSource
                val menuState = second as ContextMenuState
                val composer = obj1 as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The derived state is recreated only when data is a different instance or
                    // nothing has been remembered yet; otherwise the stored state is reused.
                    val state = composer.changedInstance(data)
                    var p = composer.rememberedValue()
                    if (state || p === emptyValue) {
                        p = ComposeRuntime.derivedState(DataReference(0, data, MenuDataSource::class.java, "data",
                            "data()Landroidx/compose/foundation/text/contextmenu/data/TextContextMenuData;", 0,
                            0))
                        composer.updateRememberedValue(p)
                    }
                    // Reads the derived state's current value on each call and casts it to
                    // ContextMenuData.
                    ContextMenuViews.contextMenu(menuState, (p as State).value as ContextMenuData, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            9 -> {
                val menuState = first as ContextMenuState
                val menuData = second as ContextMenuData
                val composer = obj1 as Composer
                ContextMenuViews.contextMenu(menuState, menuData, composer, ComposeRuntime.updateChangedFlags(1))
                return unitValue
            }
            10 -> {
                val dest = first as MenuIconPainter
                val drawable = second as Drawable
                val composer = obj1 as Composer
                dest.drawIcon(drawable, composer, ComposeRuntime.updateChangedFlags(49))
                return unitValue
            }
            11 -> {
                val status = first as AgentStatus
                val modifier = second as UiModifier
                val composer = obj1 as Composer
                AgentViewsKt.agentStatus(status, modifier, composer, ComposeRuntime.updateChangedFlags(1))
                return unitValue
            }
            12 -> {
                val activity = first as AgentActivity
                val modifier = second as UiModifier
                val composer = obj1 as Composer
                AgentScreensKt.activityCard(activity, modifier, composer, ComposeRuntime.updateChangedFlags(49))
                return unitValue
            }
            13 -> {
                val text = first as String
                val onChange = second as ArgAction
                val composer = obj1 as Composer
                AgentScreensKt.messageField(text, onChange, composer, ComposeRuntime.updateChangedFlags(1))
                return unitValue
            }
            14 -> {
                val approval = first as AgentApproval
                val modifier = second as UiModifier
                val composer = obj1 as Composer
                AgentScreensKt.approvalCard(approval, modifier, composer, ComposeRuntime.updateChangedFlags(49))
                return unitValue
            }
            15 -> {
                val manager = first as SelectionManager
                val scope = second as TaskScope
                val menuScope = obj1 as MenuScope
                val context = obj2 as Context
                val editable = manager.isEditable()
                val annotated = manager.transformedText()
                var classification: TextClassification? = null
                val text: String? = if (annotated != null) annotated.text else null
                val selection = manager.selection
                // The selection is a packed Long, with the start in the high 32 bits and the end
                // in the low 32. Each end is mapped through offsetMapper and then repacked.
                // Example: (3 shl 32) or 7 gives start 3 and end 7 before mapping.
                val range: SelectionRange? = if (selection != null) {
                    val packed = selection.packed
                    val offsetMapper = manager.offsetMapper
                    val mapped = TextRanges.pack(
                        offsetMapper.mapOffset((packed shr 32).toInt()),
                        offsetMapper.mapOffset((packed and 0xffffffffL).toInt())
                    )
                    SelectionRange(mapped)
                } else {
                    null
                }
                val classifier = manager.classifier
                val addItems = MenuItemsLambda(manager, scope, context, 13)
                val classifierLocal = TextLocals.classifierLocal
                // Classification is attempted only on API 28 or later, and only when text, a
                // mapped range and a TextClassifierHolder are all present. Otherwise only the base
                // items, plus text items when possible, are added.
                if (Build.VERSION.SDK_INT >= 28 && text != null && range != null && classifier != null && classifier is TextClassifierHolder) {
                    val rangeValue = range.packed
                    val owner = classifier.owner
                    val pendingJob = classifier.pendingJob
                    // A cached result is reused only if its range and text match the current ones,
                    // whether its job has completed or is still active. A job still active is
                    // cancelled whether or not the cache matched.
                    val cached = classifier.lastResult.value as ClassificationResult?
                    classification = if (cached != null && SelectionRange.equalsPacked(rangeValue, cached.range)
                        && text == cached.text) cached.classification else null
                    if (pendingJob.isActive()) {
                        pendingJob.cancel(null)
                    }
                    // With no matching cached result, only the base items from addItems are added.
                    if (classification == null) {
                        addItems.addTo(menuScope)
                    } else {
                        // The first action becomes item 0. With no actions, an item with index -1
                        // is added only if there is an icon or a label and also an intent or a
                        // click listener. Either way, this item comes before the base items.
                        if (!classification.actions.isEmpty()) {
                            menuScope.items.add(ClassificationItem(owner, classification, 0))
                        } else if ((classification.icon != null || !TextUtils.isEmpty(classification.label))
                            && (classification.intent != null || classification.onClickListener != null)) {
                            menuScope.items.add(ClassificationItem(owner, classification, -1))
                        }
                        addItems.addTo(menuScope)
                        val list = classification.actions
                        val size = list.size
                        // Actions from index 1 on follow the base items. Example: three actions
                        // yield item 0, then the base items, then items 1 and 2.
                        for (i in 0 until size) {
                            val remoteAction = list[i]
                            if (i > 0) {
                                menuScope.items.add(ClassificationItem(owner, classification, i))
                            }
                        }
                    }
                    // Text items come last.
                    MenuBuilders.addTextItems(menuScope, context, editable, text, range.packed)
                } else {
                    addItems.addTo(menuScope)
                    // Without text or a range, no text items are added.
                    if (text != null && range != null) {
                        MenuBuilders.addTextItems(menuScope, context, editable, text, range.packed)
                    }
                }
                return unitValue
            }
            16 -> {
                val texts = first as ObligationItem
                val state = second as QuestionnaireState
                val composer = obj1 as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // Renders the card from the questionnaire's items, with a fixed false flag.
                    ObligationViews.obligationCard(texts, state.items, false, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            17 -> {
                val action = first as Action
                val dest = second as AppRepository
                val composer = obj1 as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The ConfirmAction is rebuilt when action is a new instance or when dest has
                    // changed.
                    val controller = composer.changedInstance(action) or composer.changed(dest)
                    var p = composer.rememberedValue()
                    if (controller || p === emptyValue) {
                        p = ConfirmAction(action, dest, 0)
                        composer.updateRememberedValue(p)
                    }
                    // Shows a fixed title, subtitle, icon name and identifier, wired to the
                    // remembered action.
                    ItemComponents.actionCard("A letter I got", "Scan it. Adapty reads it and adds what it finds.",
                        "doc.viewfinder", "add-letter", p as Action, composer, 3510)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            18 -> {
                val action = first as DispatchTask
                val state = second as MutableState
                val composer = obj1 as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val value = action.label()
                    val subtitle = "change-" + action.id
                    // Only a change in the action's ordinal, or an empty slot, rebuilds the
                    // SelectLambda.
                    val changed2 = composer.changedInt(action.ordinal)
                    var p = composer.rememberedValue()
                    if (changed2 || p === emptyValue) {
                        p = SelectLambda(14, action, state)
                        composer.updateRememberedValue(p)
                    }
                    ItemComponents.choiceRow(value, subtitle, 0L, null, p as Action, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            19 -> {
                val action = first as Person
                val state = second as MutableState
                val composer = obj1 as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val birthYear = action.birthYear
                    val birthMonth = action.birthMonth
                    // Months are 1-based, so month 3 reads names[2]. A missing year prints as 0,
                    // so a person with no month and no year gives "Born 0".
                    val value = birthMonth?.let {
                        val monthName = MonthYear.names[it.toInt() - 1]
                        "$monthName ${birthYear ?: 0}"
                    } ?: (birthYear ?: 0).toString()
                    val value2 = StringJoin.join("Born ", value)
                    val subtitle = Quantities.withPrefix(action.id, "child-pick-")
                    val controller = composer.changed(action)
                    var p = composer.rememberedValue()
                    if (controller || p === emptyValue) {
                        p = SelectLambda(15, action, state)
                        composer.updateRememberedValue(p)
                    }
                    ItemComponents.choiceRow(value2, subtitle, 0L, null, p as Action, composer, 0, 12)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            20 -> {
                val options = first as List<*>
                val onSelect = second as ArgAction
                val composer = obj1 as Composer
                ItemComponents.optionList(options, onSelect, composer, ComposeRuntime.updateChangedFlags(1))
                return unitValue
            }
            21 -> {
                val progress = first as ApplicationProgress
                val modifier = second as UiModifier
                val composer = obj1 as Composer
                ProgressViews.progressCard(progress, modifier, composer, ComposeRuntime.updateChangedFlags(9))
                return unitValue
            }
            22 -> {
                val renderer = first as IconRenderer
                val icon = second as IconSource
                val composer = obj1 as Composer
                renderer.render(icon, composer, ComposeRuntime.updateChangedFlags(1))
                return unitValue
            }
            23 -> {
                val onClick = first as Action
                val label = second as String
                val composer = obj1 as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The label content is remembered under a fixed key and passed to the button
                    // as its content.
                    val content = ComposableLambdas.remember(1203850642, LabelLambda(1, label), composer)
                    Buttons.textButton(onClick, ModifierCompanion.instance, false, null, null, null, content, composer, 805306368, 508)
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            24 -> {
                val refusal = first as Refusal
                val modifier = second as UiModifier
                val composer = obj1 as Composer
                ChatScreenKt.refusalCard(refusal, modifier, composer, ComposeRuntime.updateChangedFlags(1))
                return unitValue
            }
            25 -> {
                val suggestions = first as List<*>
                val modifier = second as UiModifier
                val composer = obj1 as Composer
                ChatScreenKt.suggestionList(suggestions, modifier, composer, ComposeRuntime.updateChangedFlags(1))
                return unitValue
            }
            26 -> {
                val copy = first as ChatCopy
                val progress = second as Int?
                val composer = obj1 as Composer
                val changed = obj2 as Int
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The intro text is drawn whenever this group runs, in body type recoloured to
                    // the secondary text colour.
                    TextViews.text(copy.text("offline_intro"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, TextAppearance.copy(Typography.body(), ColorPalette.secondaryText(), 0L, null, null, 0L, null, 0L, null, 16777214), composer,
                        0, 0, 131070)
                    // A null progress emits only an empty group. A value of 0 shows the today
                    // string, and any other value is formatted into the days template.
                    if (progress != null) {
                        composer.startReplaceGroup(665018)
                        val text2: String
                        if (progress == 0) {
                            text2 = copy.text("offline_age_today")
                        } else {
                            val template = copy.text("offline_age_days")
                            val fallback: Any = template
                            val formatted: Any = try {
                                // Locale.ROOT keeps number formatting independent of the device
                                // locale. Example: a template of "%d days" with 3 gives "3 days".
                                String.format(Locale.ROOT, template, progress)
                            } catch (e: Throwable) {
                                // A format failure, such as a template whose specifiers don't fit
                                // an Int, is wrapped instead of thrown, and the raw template is
                                // shown.
                                FailureFactory.of(e)
                            }
                            text2 = (if (Failure.exceptionOf(formatted) == null) formatted else fallback) as String
                        }
                        val style = Typography.caption()
                        TextViews.text(text2, SemanticsModifiers.testTag(emptyModifier, "offline-age"), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                            false, 0, 0, style, composer, 48, 0, 131068)
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(790506)
                        composer.end(false)
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return unitValue
            }
            27 -> {
                val accumulated = first as Ref.FloatRef
                val filter = second as DeltaFilter
                val delta = obj1 as Float
                val f = accumulated.element
                // Only the difference between the incoming value and the running total goes to the
                // filter, and whatever it returns is added back. Example: with a total of 2 and
                // obj1 of 5, consume(3) returning 3 makes the total 5, while returning 1 makes it
                // 3.
                accumulated.element = filter.consume(delta - f) + f
                return unitValue
            }
            28 -> {
                val items = first as List<*>
                val enabled = second as Collection<*>
                val composer = obj1 as Composer
                ChecklistViews.checklist(items, enabled, composer, ComposeRuntime.updateChangedFlags(1))
                return unitValue
            }
            else -> {
                // Any kind outside 0 to 28 lands here and is treated as a section.
                val sectionState = first as SectionState
                val content = second as ComposableLambda
                val composer = obj1 as Composer
                SectionViews.section(sectionState, content, composer, ComposeRuntime.updateChangedFlags(1))
                return unitValue
            }
        }
    }
}
