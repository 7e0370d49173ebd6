package app.screens2

import android.content.Context
import app.session.openUrl

/** NavRestoreAction mode 0, moved: opens the link it is given. */
class OpenLinkAction(val context: Context) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        // Mode 0 opens arg as a link string.
        openUrl(context, arg as String)
        return Unit
    }
}
