/*
 * Opens a URL through openUrl: kind 0 dials target as a phone number, and any other kind opens
 * target unchanged.
 */
package app.chat

import android.content.Context
import app.session.openUrl

class PhoneDialer(val kind: Int, val context: Context, val target: String) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Keep only the digits of the phone number
                val digits = StringBuilder()
                target.forEach {
                    if (it.isDigit()) {
                        digits.append(it)
                    }
                }
                // For example, "+1 (555) 010-2030" becomes tel:15550102030, so the plus sign is
                // dropped as well.
                openUrl(context, "tel:$digits")
            }
            else -> openUrl(context, target)
        }
    }
}
