/*
 * Runs one suspending action picked by kind, casting target to the type that kind expects. Kind 0
 * removes migrated SharedPreferences keys, 1 runs a DataStoreTask, 2 applies a pending text
 * selection action, 3 calls a suspend lambda, and any other value shows a dialog and suspends. A
 * target of the wrong type fails with ClassCastException at its cast.
 */
package app.datastore

import androidx.lifecycle.i0_2
import app.dialog.DialogVisibility
import app.preferences.SharedPrefsCompat
import app.preferences.SharedPrefsMigration
import app.textactions.TextActionRequest
import app.textfield.TextFieldController
import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class MigrationCoroutine(
  val kind: Int,
  val target: Any,
) {
  /**
   * Wraps a plain suspend block as kind 3, which only invokes it and returns its result.
   */
  constructor(block: suspend () -> Any?) : this(3, block)

  @Suppress("UNCHECKED_CAST")
  suspend operator fun invoke(): Any? = when (kind) {
      0 ->
          with(target as SharedPrefsMigration) {
              val editor = sharedPrefs.edit()
              val keys = keysToMigrate

              if (keys == null) {
                // delete all keys if `keysToMigrate == null`
                editor.clear()
              } else {
                for (key in keys) {
                  editor.remove(key)
                }
              }
              // A failed commit throws before the file is deleted or the key set is cleared, so
              // nothing else changes.
              if (!editor.commit()) {
                throw IOException("Unable to delete migrated keys from SharedPreferences.")
              }

              // The backing preferences are deleted only once no keys remain and both context and
              // name are non-null.
              if (sharedPrefs.all.isEmpty()) {
                context?.let { c -> name?.let { n -> SharedPrefsCompat.deleteSharedPreferences(c, n) } }
              }

              keys?.clear()
              Unit
            }
      1 ->
          (target as DataStoreTask).run()
      2 ->
          with(target as TextFieldController) {
            awaitReady()
            TextFieldController.pendingSelection(this)?.let { (text, span) ->
              val handler = actionHandler
              if (handler != null) {
                // Nothing to act on for empty text or a collapsed span.
                if (text.isNotEmpty() && !span.collapsed) {
                  val request = TextActionRequest(span, null, text, handler)
                  withContext(handler.coroutineContext, i0_2(handler, request, null))
                }
              }
            }
            // Set once awaitReady returns, whether or not a request was sent.
            finished = true
            Unit
          }
      3 ->
          (target as suspend () -> Any?).invoke()
      else ->
          with(target as DialogVisibility) {
            // Suspends until the stored continuation is resumed or the coroutine is cancelled.
            suspendCancellableCoroutine<Unit> { cont ->
              visibility.target.value = true
              pendingContinuation = cont
            }
            Unit
          }
      }
}
