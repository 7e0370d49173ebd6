package app.agent

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

// Walks the wrapper chain down to the hosting activity, if any.
fun Context.findActivity(): ComponentActivity? {
var c = this
while (c is ContextWrapper) {
// Checked before unwrapping, since an activity is itself a ContextWrapper.
if (c is ComponentActivity) return c
c = c.baseContext
}
return null
}
