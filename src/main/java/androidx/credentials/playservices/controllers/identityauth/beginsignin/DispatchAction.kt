/*
 * Runs one operation chosen by an integer code against a single untyped target and returns its
 * result. The only state is the two immutable fields, so each call to run re-evaluates the same
 * branch. Every branch first casts target to the type it expects, so a code and target that don't
 * match fail with a ClassCastException. Branches that only cause side effects return
 * UnitValue.INSTANCE.
 */
package androidx.credentials.playservices.controllers.identityauth.beginsignin

import actions.Action

import app.core.ArrayIterator
import core.UnitValue
import core.ValuePair

import android.app.ActivityOptions
import android.app.PendingIntent
import android.app.RemoteAction
import android.os.Build
import android.util.Log
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.lifecycle.StateOwner
import androidx.lifecycle.StateOwnerSupport

import agent.AgentStatusSerializer
import agent.AgentStatusAdapter

import options.PendingOptions

import app.scan2.AnimationState
import animation.ScanOffset

import codec.BundleCodec

import checks.NullCheckHelper

import holders.ScopeHolder

import dispatch.DispatchHelper
import dispatch.DispatchState

import nodes.Node

import resource.EmptyResult
import resource.ResourceHolder

import geometry.Bounds
import geometry.PackedSize

import host.HostListener
import host.HostOwner

import toggle.ToggleState

import builders.BuilderHolder

import sizing.TextSizer

import input.InputConnectionHolder
import input.InputHost

import time.FlowHelpers
import time.Timestamp

import app.dispatch2.AnimationRunner
import app.dispatch2.SliderState

import cleanup.ViewCleaner

import views.ViewState

import app.ui.FloatProvider

import tasks.TaskHolder
import tasks.TaskRunner

import text.TextHolder

import layout.ArrangementDirection

import coroutines.TaskScope

/** Runs one of several deferred actions on [target], selected by [kind]. */
class DispatchAction(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : Action {

    /**
     * Codes 0 through 28 each have their own branch. Any other value, including negatives, falls
     * through to the ViewState branch at the end.
     */
    override fun run(): Any? = when (kind) {
        // Codes 0 to 4 pass target to a static helper on the matching controller class and return
        // whatever that helper returns.
        0 -> CredentialProviderBeginSignInController.`$r8$lambda$OYhwB46TeeE95vp_UZIRG4p_SnE`(target as CredentialProviderBeginSignInController)
        1 -> CredentialProviderCreatePasswordController.`$r8$lambda$GFlJXL_70gAT0nTUSI_7R5m2R5o`(target as CredentialProviderCreatePasswordController)
        2 -> CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$GvK00uElfYLpBvi_bqSrzcaE3Io`(target as CredentialProviderCreatePublicKeyCredentialController)
        3 -> CredentialProviderGetSignInIntentController.`$r8$lambda$0CceaXcXO808hVbG1PFwXNfQChw`(target as CredentialProviderGetSignInIntentController)
        4 -> CreateDigitalCredentialController.`$r8$lambda$oEITb7BsTfA8aCvvb7LhtES9DOA`(target as CreateDigitalCredentialController)
        5 -> StateOwnerSupport.stateFor(target as StateOwner)
        6 -> AgentStatusAdapter(target as AgentStatusSerializer)
        // The threshold is inclusive: a fraction of 1.0 or 1.5 gives 1f, while 0.99 gives 0.3f.
        7 -> if ((target as FloatProvider).fraction() >= 1f) 1f else 0.3f
        8 -> ArrayIterator(5, target as Array<Any?>)
        9 -> {
            val owner = target as HostOwner
            // Each call creates a new HostListener from the owner and 0 and registers it on the
            // owner's host.
            owner.host().register(HostListener(owner, 0))
            UnitValue.INSTANCE
        }
        10 -> target as Bounds
        11 -> {
            val toggle = target as ToggleState
            // Stores the negation of enabled into flag, so an enabled toggle sets flag to false.
            toggle.flag.set(!toggle.enabled)
            UnitValue.INSTANCE
        }
        12 -> target as TextHolder
        13 -> (target as AnimationState).currentValue()
        14 -> ScanOffset(target as ArrangementDirection, 0.0f)
        15 -> {
            val time = (target as FlowHelpers).currentTime()
            Timestamp(time)
        }
        16 -> {
            val holder = target as ScopeHolder
            NullCheckHelper.resolve(holder, holder.scope)
        }
        17 -> (target as BuilderHolder).build()
        18 -> {
            (target as ResourceHolder).close()
            UnitValue.INSTANCE
        }
        19 -> {
            val pendingIntent = (target as RemoteAction).actionIntent
            // On API 34 and above, the send carries a bundle built from ActivityOptions.makeBasic
            // passed through PendingOptions.toLaunchOptions. A CanceledException on that path is
            // logged and not rethrown. Below 34, send() has no handler, so a cancellation
            // propagates to the caller of run.
            if (Build.VERSION.SDK_INT >= 34) {
                try {
                    pendingIntent.send(PendingOptions.toLaunchOptions(ActivityOptions.makeBasic()).toBundle())
                } catch (error: PendingIntent.CanceledException) {
                    Log.e("TextClassification", "error sending pendingIntent: $pendingIntent error: $error")
                }
            } else {
                pendingIntent.send()
            }
            UnitValue.INSTANCE
        }
        20 -> {
            val node: Node = target as DispatchState
            // A node that isn't visible returns EmptyResult.NONE without calling resolveDispatch.
            if (node.visible) DispatchHelper.resolveDispatch(node) else EmptyResult.NONE
        }
        21 -> {
            val sizer = target as TextSizer
            val sizeState = sizer.sizeState
            // 9205357640488583168L is the packed sentinel for a missing size
            if ((sizeState.value as PackedSize).mInternalResId == 9205357640488583168L
                || PackedSize.isUnspecified((sizeState.value as PackedSize).mInternalResId)
            ) {
                null
            } else {
                sizer.measurer.measure((sizeState.value as PackedSize).mInternalResId)
            }
        }
        // Looks up the input method service through the view's context. The cast throws if the
        // lookup returns null.
        22 -> (target as InputHost).view.context.getSystemService("input_method") as InputMethodManager
        // Passing false for fullEditor creates a connection that doesn't act as a full text
        // editor.
        23 -> BaseInputConnection((target as InputConnectionHolder).view, false)
        24 -> {
            val runner = target as TaskRunner
            val executor = runner.executor
            val value = runner.value
            // A missing value throws before the executor is reached. Otherwise the result of
            // execute is returned as-is.
            if (value == null) {
                throw IllegalArgumentException("Value should be initialized")
            }
            executor.execute(runner, value)
        }
        25 -> {
            val registry = (target as TaskHolder).registry
            var saved: Any? = null
            if (registry != null) {
                // Starts from an empty bundle and lets the registry write its saved state into it.
                // If nothing was written, or the registry is null, the branch returns null instead
                // of the bundle.
                val bundle = BundleCodec.createBundle(*emptyArray<ValuePair<String, Any?>>())
                registry.performSave(bundle)
                if (!bundle.isEmpty) {
                    saved = bundle
                }
            }
            saved
        }
        26 -> target as List<*>
        27 -> AnimationRunner.start((target as TaskScope).job())
        28 -> {
            val slider = target as SliderState
            val tracker = slider.tracker
            // With no tracker, lastValue resets to 0. Otherwise the tracked number is truncated by
            // toLong, so 2.7 becomes 2.
            slider.lastValue = if (tracker != null) (tracker.valueState.value as Number).toLong() else 0L
            UnitValue.INSTANCE
        }
        else -> {
            // Clears the listener, then runs the three ViewCleaner steps in order, and always
            // returns true.
            val view = target as ViewState
            view.listener = null
            ViewCleaner.clearCallbacks(view)
            ViewCleaner.release(view)
            ViewCleaner.reset(view)
            true
        }
    }
}
