/*
 * Wraps a controller function and a target as a no-argument function whose call forwards both to
 * one of two CredentialProviderController.Companion helpers.
 */
package app.credentials

import androidx.credentials.playservices.controllers.CredentialProviderController
import kotlin.jvm.internal.w_2

class ProviderCallback(val controller: (Any?) -> Any?, val target: w_2, val variant: Int) : () -> Any? {
    /**
     * Variant 0 picks the first helper, and every other value, negatives included, picks the
     * second.
     */
    override fun invoke(): Any? = when (variant) {
        0 -> {
            CredentialProviderController.Companion.`$r8$lambda$gJXSR3NACyPlTRlP79kwjKj4Ji4`(controller, target)
        }
        else -> {
            CredentialProviderController.Companion.`$r8$lambda$frtSp_QNAEdzTZHBCRu3VcqA_Pg`(controller, target)
        }
    }
}
