/*
 * Runs one of several unrelated tasks chosen by caseIndex, taking its inputs from six untyped
 * slots that each case casts to the types it needs. Case 0 refreshes a saved-value holder, case 1
 * sends a request that marks an obligation done, and the other cases start blocks in a job scope.
 * Callers must fill the slots in the order the chosen case reads them. A slot of the wrong type
 * fails with a ClassCastException only when run() executes, not when the object is built.
 */
package app.ui.tasks

import androidx.lifecycle.i0_2
import callbacks.Action
import callbacks.ArgAction
import focus.FocusTarget
import host.Notifier
import java.util.UUID
import jobs.JobScope
import jobs.Jobs
import json.JsonMap
import json.JsonValues
import media.MediaFile
import app.account.ui.Category
import model.Plan
import model.Progress
import model.Quota
import network.ApiRequest
import network.JsonCodec
import network.JsonCodecs
import network.Session
import obligations.MarkDoneJob
import obligations.ObligationsViewModel
import runtime.LaunchedBlock
import runtime.MutableValue

/**
 * Every case reads all six slots, and nothing is checked until run() casts them.
 */
class DispatchAction(
  @JvmField val first: Any?,
  @JvmField val second: Any?,
  @JvmField val third: Any?,
  @JvmField val fourth: Any?,
  @JvmField val fifth: Any?,
  @JvmField val sixth: Any?,
  @JvmField val caseIndex: Int,
) : Action {
  /**
   * The result is always Unit, whatever the chosen case did.
   */
  override fun run(): Any {
    when (caseIndex) {
      0 -> {
        val holder = first as SavedValueHolder
        val saver = second as ValueSaver
        val registry = third as StateRegistry
        val key = fourth as String
        val inputs = sixth as Array<Any?>
        // The registered entry has to be renewed when the registry or the key changed.
        var entryIsOutdated = false
        if (holder.registry !== registry) {
          holder.registry = registry
          entryIsOutdated = true
        }
        if (holder.key != key) {
          holder.key = key
          entryIsOutdated = true
        }
        // The saver, value and inputs are updated on every run, whether or not the entry is
        // outdated. They are set before re-registering, so the new registration happens after the
        // holder already holds the current values.
        holder.saver = saver
        holder.value = fifth
        holder.inputs = inputs
        val entry = holder.entry
        // An outdated entry is replaced only if one was registered. When entry is null, nothing is
        // registered here, so changing the registry or the key alone creates no entry.
        if (entry != null && entryIsOutdated) {
          entry.unregister()
          holder.entry = null
          holder.register()
        }
      }
      1 -> {
        val obligationId = first as UUID?
        val viewModel = second as ObligationsViewModel
        val notifier = third as Notifier
        val leadingState = fourth as MutableValue
        val middleState = fifth as MutableValue
        val trailingState = sixth as MutableValue
        // A null id sends no request and launches no job.
        if (obligationId != null) {
          val token = Session.token()
          val path = "obligations/$obligationId"
          val progress = JsonValues.text("done")
          val fields = mapOf("progress" to progress)
          val codec = JsonCodecs.standard
          // The body is a JSON map with the single field progress set to the text done, encoded as
          // UTF-8 bytes.
          val body = JsonCodec.encode(JsonMap(fields)).toString().toByteArray(Charsets.UTF_8)
          // A PATCH to obligations/<id> that carries the current session token.
          val request = ApiRequest("PATCH", path, body, token, null, 48)
          // The job runs through the view model under the name mark-done and gets the request, the
          // id and the three states.
          viewModel.launchJob(
              "mark-done",
              MarkDoneJob(
                  viewModel, notifier, request, leadingState, obligationId, middleState,
                  trailingState, null,
              ),
          )
        }
      }
      2 -> {
        val scope = first as JobScope
        // Cases 2 to 5 share one shape. The scope comes from first, and the other five slots are
        // passed in order to a LaunchedBlock whose trailing number differs per case.
        Jobs.launch(
            scope,
            null,
            null,
            LaunchedBlock(
                second as Plan, third as FocusTarget, fourth as MutableValue, fifth as Notifier,
                sixth as MutableValue, null, 7,
            ),
            3,
        )
      }
      3 -> {
        val scope = first as JobScope
        Jobs.launch(
            scope,
            null,
            null,
            LaunchedBlock(
                second as Action, third as MutableValue, fourth as MutableValue, fifth as Notifier,
                sixth as Progress, null, 8,
            ),
            3,
        )
      }
      4 -> {
        val scope = first as JobScope
        Jobs.launch(
            scope,
            null,
            null,
            LaunchedBlock(
                second as Action, third as Notifier, fourth as Category, fifth as Action,
                sixth as MutableValue, null, 9,
            ),
            3,
        )
      }
      5 -> {
        val scope = first as JobScope
        Jobs.launch(
            scope,
            null,
            null,
            LaunchedBlock(
                second as Notifier, third as MediaFile, fourth as ArgAction, fifth as MutableValue,
                sixth as MutableValue, null, 13,
            ),
            3,
        )
      }
      else -> {
        val scope = first as JobScope
        val clearedState = second as MutableValue
        val notifier = third as Notifier
        val quota = fourth as Quota
        val leadingState = fifth as MutableValue
        val trailingState = sixth as MutableValue
        // The state is set to null synchronously, before the job is launched, so it is already
        // cleared when launch is called.
        clearedState.setValue(null)
        Jobs.launch(scope, null, null, i0_2(notifier, quota, leadingState, trailingState, null, 19), 3)
      }
    }
    return Unit
  }
}
