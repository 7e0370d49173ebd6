/*
 * Runs one synchronous action picked by kind on target, which is cast to the type that kind
 * expects, and returns its result or Unit. The branches are unrelated: some release or cancel
 * things, some mark layout or recomposition state as invalid, some build input objects, and some
 * compute values such as a preferences file, a visibility test or a window size. Any kind above
 * 16, or below 0, falls to the else branch and refreshes a RefreshableNode. A target of the wrong
 * type fails with ClassCastException at its cast.
 */
package app.datastore

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import android.inputmethodservice.InputMethodService
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.collection.SlotMap
import app.composition.Composition
import app.errors.RuntimeErrors
import app.focus.RefreshableNode
import app.geometry.Densities
import app.geometry.DpSizes
import app.geometry.SizeConversions
import app.layoutnode.LayoutTreeNode
import app.modifier.NodeValueSource
import app.platform.ScopeHolder
import app.platform.StoreInstaller
import app.platform.WindowInfoSource
import app.platform.WindowSizeInfo
import app.popup.PopupHost
import app.positioning.PositionedDispatcher
import app.preferences.FileProducer
import app.retain.ValuesStore
import app.runtime.CompoundKeyEntry
import app.runtime.LocalHolder
import app.session.ScopeOwner
import app.signal.InvalidationSignal
import app.subcompose.SlotState
import app.subcompose.SubcomposeStateHolder
import app.textinput.InputSession
import app.transition.TransitionHandle
import app.units.PackedSize
import app.visibility.VisibilityStage
import app.viewref.ViewRef
import app.window.MetricsDefaults
import app.window.calc.Api30BoundsCalculator
import app.window.calc.Api34BoundsCalculator
import app.window.calc.LegacyBoundsCalculator
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class SwitchLambda(@JvmField val kind: Int, @JvmField val target: Any?) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val file = target as File
                // The file's absolute path is removed from the shared set under its lock, so
                // concurrent users of activeFiles see a consistent set.
                synchronized(EmptyValues.activeFilesLock) { EmptyValues.activeFiles.remove(file.absolutePath) }
                Unit
            }
            1 -> {
                val dispatcher = target as PositionedDispatcher
                // The scheduled marker is cleared before dispatch, so it is gone even if dispatch
                // throws.
                dispatcher.scheduled = null
                Trace.beginSection("OnPositionedDispatch")
                // The finally block closes the trace section even when dispatch throws.
                try {
                    dispatcher.dispatch()
                } finally {
                    Trace.endSection()
                }
                Unit
            }
            2 -> {
                val file = (target as FileProducer).produce() as File
                // Only the exact extension passes: "app.preferences_pb" returns its absolute file,
                // while "app.pb" throws IllegalStateException.
                check(file.extension == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences file: preferences_pb"
                }
                file.absoluteFile
            }
            3 -> {
                val signal = target as InvalidationSignal
                signal.trigger.value = Unit
                Unit
            }
            4 -> {
                ((target as ViewRef).view as View).context.getSystemService("input_method")
                        as InputMethodManager
            }
            5 -> {
                BaseInputConnection((target as InputSession).view, false)
            }
            6 -> {
                (target as ScopeOwner).scope as CoroutineScope
            }
            7 -> {
                (target as NodeValueSource).current()
            }
            8 -> {
                val transition = target as TransitionHandle
                // True only when both the current and the target stage are PostExit.
                transition.state.current() == VisibilityStage.PostExit &&
                        transition.targetState.value == VisibilityStage.PostExit
            }
            9 -> {
                val slot = target as SlotState
                // A slot that is still active is left alone, and a null composition is skipped.
                if (!(slot.active.value as Boolean)) {
                    slot.composition?.deactivate()
                }
                Unit
            }
            10 -> {
                val state = (target as SubcomposeStateHolder).state()
                val root = state.root
                val key = ((root.localHolder() as LocalHolder).current as CompoundKeyEntry).key
                // Slots are marked and the root remeasured only when the stored compound key
                // differs from the one now provided at the root.
                if (state.compoundKey != key) {
                    val slots: SlotMap = state.slots
                    val values = slots.values
                    val metadata = slots.metadata
                    val lastIndex = metadata.size - 2
                    // Mark every occupied slot of the map for recomposition.
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var group = metadata[index]
                            if (((group.inv() shl 7) and group and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                // Every group scans 8 slots except the last: with index below
                                // lastIndex the shifted value is 0, so count is 8, while at index
                                // == lastIndex it is 1, so count is 7 and the loop then stops.
                                val count = 8 - ((index - lastIndex).inv() ushr 31)
                                for (slot in 0 until count) {
                                    // A metadata byte below 128 marks an occupied slot; its value
                                    // sits at group index times 8 plus slot, so group 2, slot 5 is
                                    // values[21].
                                    if ((group and 0xffL) < 128L) {
                                        (values[(index shl 3) + slot] as SlotState).forceRecompose = true
                                    }
                                    group = group shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == lastIndex) {
                                break
                            }
                            index++
                        }
                    }
                    // With a lookahead root, a lookahead remeasure is requested unless one is
                    // already pending; otherwise a plain remeasure is requested unless the root is
                    // deactivated.
                    if (root.lookaheadRoot != null) {
                        if (!root.layoutDelegate.lookaheadPending) {
                            LayoutTreeNode.scheduleLookaheadRemeasure(root, false, 7)
                        }
                    } else if (!root.isDeactivated()) {
                        LayoutTreeNode.scheduleRemeasure(root, false, 7)
                    }
                }
                Unit
            }
            11 -> {
                val delegate = (target as LayoutTreeNode).layoutDelegate
                // Both measure passes are marked invalidated; the lookahead pass only when it
                // exists.
                delegate.measurePass.invalidated = true
                delegate.lookaheadPass?.invalidated = true
                Unit
            }
            12 -> {
                val popup = target as PopupHost
                val coordinates = popup.parentLayoutCoordinates
                // True only when parent coordinates exist and are attached and the popup content
                // size is known.
                coordinates != null && coordinates.isAttached && popup.popupContentSize != null
            }
            13 -> {
                (target as ScopeHolder).scope.cancel(null)
                Unit
            }
            // Kind 14 does nothing and returns Unit.
            14 -> Unit
            15 -> {
                val view = (target as WindowInfoSource).view
                // When this comparison holds, the size comes from the view's context; otherwise a
                // zero pixel size is reported with its dp conversion.
                if (PackedSize.areEqual(0L, 0L)) {
                    val viewContext = view.context
                    var hostContext: Context? = null
                    // Walk up the wrappers to the hosting activity, input method service or application.
                    var current: Context = viewContext
                    // The walk ends at the first host type found, at a null base context, or at a
                    // context that is no ContextWrapper, which leaves hostContext null.
                    while (current is ContextWrapper) {
                        if (current is Activity || current is InputMethodService || current is Application) {
                            hostContext = current
                            break
                        }
                        val base = current.baseContext ?: break
                        current = base
                    }
                    if (hostContext != null) {
                        val decorator = MetricsDefaults.decorator
                        val sdk = Build.VERSION.SDK_INT
                        // Picks the calculator by SDK level: 34 and above, 30 to 33, or below 30.
                        val calculator = if (sdk >= 34) {
                            Api34BoundsCalculator.instance
                        } else if (sdk >= 30) {
                            Api30BoundsCalculator.instance
                        } else {
                            LegacyBoundsCalculator.instance
                        }
                        val metrics = calculator.compute(hostContext as ContextWrapper, decorator.config)
                        val width = metrics.bounds().width()
                        // Width goes to the high 32 bits and height to the low 32: width 1080 and
                        // height 2400 pack as (1080 shl 32) or 2400.
                        val packedPx = (metrics.bounds().height().toLong() and 0xffffffffL) or (width.toLong() shl 32)
                        val packedDp = Densities.of(hostContext).toDpSize(SizeConversions.toFloatSize(packedPx))
                        WindowSizeInfo(packedPx, packedDp)
                    } else {
                        // Without a host context, the configuration's screen size in dp is
                        // converted to pixels instead.
                        val configuration = viewContext.resources.configuration
                        val density = Densities.of(viewContext)
                        val packedDp = DpSizes.pack(configuration.screenWidthDp, configuration.screenHeightDp)
                        val px = density.toPxSize(packedDp)
                        // The pixel size holds float bits, width in the high half and height in
                        // the low half, each truncated to an int before repacking.
                        val width = Float.fromBits((px shr 32).toInt()).toInt()
                        val packedPx = (Float.fromBits((px and 0xffffffffL).toInt()).toInt().toLong() and 0xffffffffL) or
                                (width.toLong() shl 32)
                        WindowSizeInfo(packedPx, packedDp)
                    }
                } else {
                    val packedDp = Densities.of(view.context).toDpSize(SizeConversions.toFloatSize(0L))
                    WindowSizeInfo(0L, packedDp)
                }
            }
            16 -> {
                val store = (target as StoreInstaller).owner.store as ValuesStore
                // A disposed store is skipped; entering an already entered store reports an error
                // through RuntimeErrors.fail before enter is called.
                if (!store.disposed) {
                    if (store.entered) {
                        RuntimeErrors.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.enter()
                    store.entered = true
                }
                Unit
            }
            else -> {
                (target as RefreshableNode).refresh()
                Unit
            }
        }
    }
}
