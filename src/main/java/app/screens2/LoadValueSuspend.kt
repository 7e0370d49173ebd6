package app.screens2

import app.kit.model.ValidationContext

/**
 * A loaded value is dropped unless the check on tracker.screen passes; only then does null call
 * onEmpty.
 */
suspend fun loadValueSuspend(
  loader: suspend (ValidationContext) -> String?,
  argument: ValidationContext,
  tracker: KeyedOnceTracker,
  valueState: d1.d1_2<String?>,
  onEmpty: () -> Unit
) {

  val value = loader.invoke(argument)
  if (zb.w_2.p(tracker.screen)) {
    valueState.value = value
    if (value == null) {
      onEmpty()
    }
  }
}
