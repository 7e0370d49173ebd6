/*
 * Packs many small deferred actions into one Action: run() picks a behavior by holderType and
 * casts holder and valueProvider to the types that branch expects. Callers pass a code plus two
 * arguments, or use the secondary constructors, which fix codes 22 and 9. ValueSupplier uses code
 * 0 to capture a computed value into a Ref. Branches 1, 4, 5, 10 and 11 return a computed result.
 * Every other branch forwards a value to a callback or StateCell, launches a coroutine, edits a
 * stack or writes a preference, and then returns Unit. A code paired with arguments of the wrong
 * types fails at the cast with ClassCastException.
 */
package app.selection

import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.os.Build
import android.util.Log
import android.view.textclassifier.TextClassification
import app.agent.AgentApproval
import app.agent.LocalKeys
import app.agent.ui.ChatBubbleStyle
import app.agent.ui.openConversation
import app.collections.ListOps
import app.compat.ActivityOptionsHelper
import app.compose.ComposeResult
import app.compose.ObjectLocation
import app.compose.SnapshotHolder
import app.core.Launcher
import app.core.StartMode
import app.core.TaskScope
import app.coroutine.StateMachineLambda
import app.descriptors.ReadableSource
import app.descriptors.SourceKind
import app.documents.ScopedSuspendAction
import app.enums.EnumNameSetBuilder
import app.enums.FilterType
import app.errors.ValidationException
import app.flow.ValueSink
import app.functions.Action
import app.functions.ArgAction
import app.geometry.PackedPoint
import app.gestures.RefreshContinuation
import app.input.KeyState
import app.items.ItemHolder
import app.json.NameAnnotation
import app.json.OptionsSource
import app.kit.model.Settings
import app.layout.TextMeasurer
import app.menu.ItemAction
import app.menu.TextMenuSession
import app.models.ContactEntry
import app.models.Conversation
import app.models.InputRow
import app.models.ItemSet
import app.models.MessageAttachment
import app.models.ObligationItem
import app.models.PersonHolder
import app.models.RuleInfo
import app.models.Step
import app.naming.NamingRules
import app.navigation.NavEntry
import app.navigation.NavHolder
import app.nodes.DrawNode
import app.nodes.NodeLocals
import app.runtime.ReminderState
import app.runtime.StateCell
import app.runtime.ValueReference
import app.screens.ScreenArg
import app.screens2.ApplicationProgress
import app.session.TabNavigator
import app.session.openUrl
import app.slots.GroupInfo
import app.text.TextStateHolder
import app.ui.FlingController
import app.ui.MeasureHolder
import app.ui.WindowController
import app.units.PackedExtent
import app.units.PackedSize
import app.util.Ranges
import app.util.SizeCodec
import app.util.SlotPaths
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

// package: app.selection
class DispatchTask(
    val holderType: Int,
    val holder: Any?,
    val valueProvider: Any?,
) : Action<Any?> {

    /**
     * Builds the back-stack pop task (code 22). The Boolean only selects this overload and is
     * never stored.
     */
    constructor(discriminator: NavHolder, popUpTo: NavEntry, ignored: Boolean) : this(22, discriminator, popUpTo)

    /**
     * Builds the coroutine launch task (code 9). The block must really be a StateMachineLambda, or
     * the cast here throws.
     */
    constructor(scope: TaskScope, block: ArgAction<*>) : this(9, scope, block as StateMachineLambda)

    @Suppress("UNCHECKED_CAST")
    override fun run(): Any? {
        // Codes not matched by a branch, meaning anything negative or above 28, reach the else
        // branch and are treated as a document navigation request.
        when (holderType) {
            0 -> {
                val discriminator = holder as Ref.ObjectRef<Any?>
                val action = valueProvider as Action<*>
                // Runs the supplied action and stores its result in the shared Ref. A caller that
                // ran this task through a dispatcher reads the value from there, because the task
                // itself returns Unit.
                discriminator.element = action.run()
            }
            1 -> {
                val resolver = holder as TextMeasurer
                // Evaluates the supplied action to get the coordinates object, asks the measurer
                // for its position, and returns that position packed by SizeCodec into a
                // PackedSize.
                val size = (valueProvider as Action<*>).run() as AgentApproval
                return PackedSize(SizeCodec.pack(resolver.positionOf(size)))
            }
            2 -> {
                val discriminator = holder as ItemAction
                val item = valueProvider as TextMenuSession
                discriminator.onClick.invoke(item)
            }
            3 -> {
                val discriminator = holder as Context
                val model = valueProvider as TextClassification
                // The request code is the hash of the classified text, or 0 when there is no text,
                // so classifications with equal text get the same request code.
                val label = model.text
                // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
                val pi = PendingIntent.getActivity(discriminator, label?.hashCode() ?: 0, model.intent, 201326592)
                // On API 34 and above, the send carries options that allow a background activity
                // start, and a cancelled intent is only logged. The older path calls send() with
                // no options and no catch.
                if (Build.VERSION.SDK_INT >= 34) {
                    try {
                        pi.send(ActivityOptionsHelper.withBackgroundStart(ActivityOptions.makeBasic()).toBundle())
                    } catch (e: PendingIntent.CanceledException) {
                        Log.e("TextClassification", "error sending pendingIntent: $pi error: $e")
                    }
                } else {
                    pi.send()
                }
            }
            4 -> {
                val discriminator = holder as FilterType
                val title = valueProvider as String
                // An existing override set is returned as is. Otherwise a new set is built, sized
                // to the number of enum values, with each value's name added with false.
                var list = discriminator.overridden
                if (list == null) {
                    val allValues = discriminator.values
                    list = EnumNameSetBuilder(allValues.size, title)
                    for (value in allValues) {
                        list.addElement(value.name, false)
                    }
                }
                return list
            }
            5 -> {
                val discriminator = holder as ReadableSource
                val energyAllocation = valueProvider as OptionsSource

                // Maps each suggested name to the index of the property that declared it.
                // LinkedHashMap keeps the names in declaration order.
                val map = LinkedHashMap<String, Int>()
                val configuration = energyAllocation.configuration
                // The naming-rule check runs on the source and options before any names are
                // collected.
                NamingRules.check(discriminator, energyAllocation)
                val propCount = discriminator.elementsCount()

                for (propertyIdx in 0 until propCount) {
                    // A property contributes names only when it carries exactly one
                    // NameAnnotation. With none or several, singleOrNull yields null and the
                    // property is skipped.
                    discriminator.annotationsAt(propertyIdx)
                        .filterIsInstance<NameAnnotation>()
                        .singleOrNull()
                        ?.names
                        ?.forEach {
                            val propType = if (discriminator.kind() == SourceKind.ENUM) {
                                "enum value"
                            } else {
                                "property"
                            }
                            // A name already claimed is rejected, whether an earlier property
                            // claimed it or it repeats within the same annotation. For example, if
                            // property 0 suggests "id" and property 2 also does, the exception
                            // names both properties.
                            if (it in map) {
                                throw ValidationException(
                                    "The suggested name '$it' for $propType ${discriminator.nameAt(propertyIdx)} is already one of the names for " +
                                        "$propType ${discriminator.nameAt(map.getValue(it))} in $discriminator"
                                )
                            }
                            map[it] = propertyIdx
                        }
                }
                // When no names were found, the shared empty map is returned instead of the empty
                // LinkedHashMap.
                return if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            6 -> {
                val resolver = holder as ValueSink
                // Sends the raw valueProvider to the sink without any cast, so any value,
                // including null, passes through.
                resolver.send(valueProvider)
            }
            // Code 7 hands the ScreenArg to the callback. Code 8 does the same with the ItemSet's
            // inner value.
            7 -> (holder as ArgAction<Any?>).invoke(valueProvider as ScreenArg)
            8 -> (holder as ArgAction<Any?>).invoke((valueProvider as ItemSet).value)
            9 -> {
                val discriminator = holder as TaskScope
                val energyAllocation = valueProvider as StateMachineLambda
                // Starts the state-machine block in the given scope with the UNDISPATCHED start
                // mode, wrapped in a ScopedSuspendAction.
                Launcher.launch(
                    discriminator, null, StartMode.UNDISPATCHED,
                    ScopedSuspendAction(energyAllocation, null, 1), 1
                )
            }
            10 -> {
                val textOffset = holder as TextStateHolder
                val taskOffset = valueProvider as StateCell

                // Packed extent of the drag-handle container. Its upper 32 bits, read as an
                // integer, give the width used in the distance check below, and a packed value of
                // 0 skips that check.
                val offsetFromCenterOfDragHandleContainer = (taskOffset.value as PackedExtent).packed
                val dragPosition = textOffset.dragPosition()
                // Both halves hold NaN: no position.
                var result = 9205357640488583168L
                // Any missing input leaves the unspecified result: no drag position, empty
                // transformed text, no handle being dragged, or no layout state, layout result or
                // text.
                if (dragPosition != null) {
                    val dragOffset = dragPosition.packed
                    val transformedText = textOffset.transformedText()
                    if (transformedText != null && transformedText.text.length != 0) {
                        val handle = textOffset.draggingHandle.value as KeyState?
                        if (handle != null) {
                            val cursorOffset = when (handle) {
                                // The selection packs its start in the high 32 bits and its end in
                                // the low 32. The cursor and start handles read the start, and the
                                // end handle reads the end.
                                KeyState.CURSOR, KeyState.SELECTION_START -> textOffset.selection().packed shr 32
                                KeyState.SELECTION_END -> textOffset.selection().packed and 0xffffffffL
                            }
                            val lastCursorOffset = cursorOffset.toInt()
                            val layoutState = textOffset.layoutState
                            if (layoutState != null) {
                                val textMeasureResult = layoutState.layoutResult()
                                if (textMeasureResult != null) {
                                    val currentLayoutState = textOffset.layoutState
                                    if (currentLayoutState != null) {
                                        val untransformedText = currentLayoutState.textValue.annotatedString
                                        if (untransformedText != null) {
                                            // The cursor offset is mapped into transformed-text
                                            // space and clamped to that text's length, so
                                            // lineForOffset always gets an index in range.
                                            val selectionEndOrCursorEnd = Ranges.clampInt(
                                                textOffset.offsetMapping.originalToTransformed(lastCursorOffset),
                                                0,
                                                transformedText.text.length
                                            )
                                            // Only the x half of the drag point is used, after
                                            // conversion to layout coordinates. It is a Float
                                            // stored as raw bits in the high 32 bits.
                                            val dragX = Float.fromBits(
                                                (textMeasureResult.toLayoutPosition(dragOffset) shr 32).toInt()
                                            )
                                            val layout = textMeasureResult.layout
                                            val paragraphs = layout.multiParagraph
                                            val line = paragraphs.lineForOffset(selectionEndOrCursorEnd)
                                            val lineLeft = layout.lineLeft(line)
                                            val lineRight = layout.lineRight(line)
                                            // Clamps the drag x to the line's horizontal extent.
                                            // Taking min and max makes the bounds work whichever
                                            // of lineLeft or lineRight is larger.
                                            val handleX = Ranges.clampFloat(
                                                dragX, min(lineLeft, lineRight), max(lineLeft, lineRight)
                                            )
                                            // A point is reported only when the drag lies within
                                            // half the container width of the clamped x. For
                                            // example, with width 40, a drag at x 130 on a line
                                            // ending at 100 is 30 away, which is more than 20, so
                                            // the result stays unspecified.
                                            if (offsetFromCenterOfDragHandleContainer == 0L ||
                                                !(abs(dragX - handleX) > (offsetFromCenterOfDragHandleContainer shr 32).toInt() / 2)
                                            ) {
                                                val lineTop = paragraphs.lineTop(line)
                                                // Uses the vertical middle of the line: top 10 and
                                                // bottom 30 give 20.
                                                val draggableAreaCenterY = (paragraphs.lineBottom(line) - lineTop) / 2 + lineTop
                                                // Packs the x and y float bits into the high and low
                                                // halves, the same layout the unspecified constant
                                                // uses.
                                                result = (handleX.toRawBits().toLong() shl 32) or
                                                    (draggableAreaCenterY.toRawBits().toLong() and 0xffffffffL)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                return PackedPoint(result)
            }
            11 -> {
                val discriminator = holder as SnapshotHolder
                val energyAllocation = valueProvider
                val composition = discriminator.composition
                val slotTable = composition.slotTable
                var location: ObjectLocation? = null
                // Find the group node or slot that holds the target, directly or through a reference.
                val reader = slotTable.openReader()
                // Closing the reader in finally keeps it from staying open if node or slot access
                // throws.
                try {
                    var group = 0
                    search@ while (group < slotTable.groupsSize) {
                        if (reader.isNode(group)) {
                            val node = reader.node(group)
                            // A match is either the target itself or a ValueReference whose
                            // referent is the target. Both are compared by identity.
                            if (node === energyAllocation ||
                                (node as? ValueReference)?.referent() === energyAllocation
                            ) {
                                location = ObjectLocation(group, null)
                                // Leaves the outer search directly, since this group's slot loop
                                // has not started yet.
                                break
                            }
                        }
                        val groups = reader.groups
                        val slotStart = GroupInfo.slotStart(groups, group)
                        val next = group + 1
                        // A group's slots run from its slot start up to the entry recorded for the
                        // next group. For the last group, they run up to the reader's total slot
                        // count.
                        val slotCount =
                            (if (next < reader.groupsSize) groups[next * 5 + 4] else reader.slotsSize) - slotStart
                        var slot = 0
                        while (slot < slotCount) {
                            val value = reader.slotAt(group, slot)
                            if (value === energyAllocation ||
                                (value as? ValueReference)?.referent() === energyAllocation
                            ) {
                                location = ObjectLocation(group, slot)
                                break@search
                            }
                            slot++
                        }
                        group = next
                    }
                } finally {
                    reader.close()
                }
                // With a location, a second reader builds the slot path to it, and the
                // composition's root entries are appended after it. Without one, the path is
                // empty.
                val groups = if (location != null) {
                    val group = location.group
                    val slot = location.slot
                    val pathReader = slotTable.openReader()
                    val path = try {
                        SlotPaths.pathTo(pathReader, group, slot)
                    } finally {
                        pathReader.close()
                    }
                    ListOps.concat(path, composition.rootEntries())
                } else {
                    emptyList<Any?>()
                }
                // The result carries the composition's disposed flag alongside the path.
                return ComposeResult(groups, composition.isDisposed)
            }
            12 -> {
                val discriminator = holder as MeasureHolder
                val energyAllocation = valueProvider as DrawNode
                // Recomputes and stores the outline from the holder's shape, the node's current
                // draw size and its layout direction.
                discriminator.outline = discriminator.shape.createOutline(
                    energyAllocation.drawArea.size(),
                    energyAllocation.layoutDirection,
                    energyAllocation
                )
            }
            13 -> {
                val discriminator = holder as Ref.ObjectRef<Any?>
                val energyAllocation = valueProvider as WindowController
                // Reads the current value of the DEFAULT local as seen from the window controller,
                // and leaves it in the Ref for the caller.
                discriminator.element = NodeLocals.currentValueOf(energyAllocation, LocalKeys.DEFAULT)
            }
            14 -> {
                val discriminator = holder as Settings
                val energyAllocation = valueProvider as StateCell
                // Codes 14, 17 and 26 store the holder itself in the state cell. Code 15 stores
                // the holder's value instead.
                energyAllocation.value = discriminator
            }
            15 -> {
                val discriminator = holder as PersonHolder
                val energyAllocation = valueProvider as StateCell
                energyAllocation.value = discriminator.value
            }
            16 -> {
                val discriminator = holder as ItemHolder
                (discriminator.onItem as ArgAction<Any?>).invoke(valueProvider as ObligationItem)
            }
            17 -> {
                val discriminator = holder as ObligationItem
                val energyAllocation = valueProvider as StateCell
                energyAllocation.value = discriminator
            }
            18 -> {
                val discriminator = holder as ApplicationProgress
                val energyAllocation = valueProvider as RuleInfo
                // Codes 18 to 20 route a rule, an input row or a step to the matching
                // ApplicationProgress callback. Only the rule branch unwraps .value.
                discriminator.ruleCallback.invoke(energyAllocation.value)
            }
            19 -> {
                val discriminator = holder as ApplicationProgress
                val energyAllocation = valueProvider as InputRow
                discriminator.rowCallback.invoke(energyAllocation)
            }
            20 -> {
                val discriminator = holder as ApplicationProgress
                val energyAllocation = valueProvider as Step
                discriminator.stepCallback.invoke(energyAllocation)
            }
            21 -> {
                val discriminator = holder as Context
                val energyAllocation = valueProvider as ReminderState
                // Hide for two weeks.
                energyAllocation.setHiddenUntil(System.currentTimeMillis() + 1209600000L)
                // The stored time is read back from the reminder state rather than recomputed.
                // apply() then saves it without blocking the caller.
                val hiddenUntil = energyAllocation.hiddenUntil()
                discriminator
                    .getSharedPreferences("nl.adapty.app.reminders", Context.MODE_PRIVATE)
                    .edit()
                    .putLong("reminders-off-hidden-until", hiddenUntil)
                    .apply()
            }
            22 -> {
                val discriminator = holder as NavHolder
                val popUpTo = valueProvider as NavEntry
                // The back stack is read and rewritten while holding the holder's lock, so other
                // updates under that lock cannot interleave with the copy.
                synchronized(discriminator.lock) {
                    val backStack = discriminator.backStack
                    val kept = ArrayList<Any?>()
                    // Keeps the entries before the first one equal to popUpTo, dropping that entry
                    // and everything after it. For example, [A, B, C] popped to B leaves [A]. If
                    // popUpTo is absent, every entry is kept.
                    for (entry in backStack.value as Iterable<*>) {
                        if (entry as NavEntry == popUpTo) {
                            break
                        }
                        kept.add(entry)
                    }
                    backStack.replace(null, kept)
                }
            }
            23 -> {
                val discriminator = holder as ArgAction<Any?>
                val energyAllocation = valueProvider as MessageAttachment
                // Codes 23 and 24 unwrap the attachment or the bubble style and pass its value to
                // the callback.
                discriminator.invoke(energyAllocation.value)
            }
            24 -> {
                val discriminator = holder as ArgAction<Any?>
                val energyAllocation = valueProvider as ChatBubbleStyle
                discriminator.invoke(energyAllocation.value)
            }
            25 -> {
                val discriminator = holder as TabNavigator
                val energyAllocation = valueProvider as Conversation
                openConversation(discriminator, energyAllocation)
            }
            26 -> {
                val discriminator = holder as Conversation
                val energyAllocation = valueProvider as StateCell
                energyAllocation.value = discriminator
            }
            27 -> {
                val discriminator = holder as Context
                val energyAllocation = valueProvider as ContactEntry
                discriminator.openUrl(energyAllocation.url)
            }
            28 -> {
                val discriminator = holder as TaskScope
                val energyAllocation = valueProvider as FlingController
                // Launches a RefreshContinuation for the fling controller in the scope, with no
                // start mode, unlike code 9.
                Launcher.launch(
                    discriminator, null, null, RefreshContinuation(energyAllocation, null, 11), 3
                )
            }
            else -> {
                val discriminator = holder as TabNavigator
                val energyAllocation = valueProvider as UUID
                // Builds the document route from the UUID's string form, for example
                // "letters/document/" followed by the UUID.
                discriminator.navigate("letters/document/$energyAllocation")
            }
        }
        // Branches that do not return a result end here with Unit.
        return Unit
    }
}
