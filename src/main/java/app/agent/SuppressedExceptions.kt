package app.agent

import app.compose.AutofillSuppressedError
import app.compose.AutofillValueHolder
import ob.Action

/**
 * Attaches an [AutofillSuppressedError] built from the holder supplied by [Action] to [e] as a
 * suppressed exception when the holder has keys (in strict mode, keys with source info).
 * Returns false without attaching anything if [e] already carries such an error.
 */
object SuppressedExceptions {

  fun shouldSuppress(e: Throwable, inputAction: Action): Boolean {
    // An error attached by an earlier call is not attached again, and the call returns false.
    if (e.suppressedExceptions.any { it is AutofillSuppressedError }) return false

    var isAutofill = false
    var extra: Throwable? = null
    try {
      // A holder of another type throws ClassCastException here, which is caught below and
      // attached.
      val action = inputAction.get() as AutofillValueHolder?
      if (action != null) {
        val keystrokes = action.keys
        isAutofill = if (action.strict) keystrokes.any { k -> k.sourceInfo != null }
        else keystrokes.isNotEmpty()
      }
      if (isAutofill) {
        // isAutofill only becomes true inside the null check, so action is non-null here.
        extra = AutofillSuppressedError(action!!)
      }
    } catch (t: Throwable) {
      // A failure while reading the holder is attached instead.
      extra = t
    }

    if (extra != null) {
      e.addSuppressed(extra)
    }
    // False when reading failed, even though that failure was attached.
    return isAutofill
  }
}
