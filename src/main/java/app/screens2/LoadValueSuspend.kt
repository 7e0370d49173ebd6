/*
 * Runs the loader for argument and, only if the tracker's screen coroutine scope is still active
 * afterwards, stores the result in valueState and calls onEmpty when that result is null.
 */
package app.screens2

import app.kit.model.ValidationContext
import kotlinx.coroutines.isActive

suspend fun loadValueSuspend(
  loader: suspend (ValidationContext) -> String?,
  argument: ValidationContext,
  tracker: KeyedOnceTracker,
  valueState: androidx.compose.runtime.MutableState<String?>,
  onEmpty: () -> Unit
) {

  val value = loader.invoke(argument)
  if (tracker.screen.isActive) {
    valueState.value = value
    if (value == null) {
      onEmpty()
    }
  }
}
