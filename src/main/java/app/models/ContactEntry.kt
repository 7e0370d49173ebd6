/*
 * Serializable contact entry whose phone is optional and defaults to null.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class ContactEntry (
    val name: String,
    val what: String,
    val cost: String,
    val url: String,
    val phone: String? = null,
) {
    /**
     * Prints every field under the label Entry.
     */
    override fun toString(): String = "Entry(name=$name, what=$what, cost=$cost, url=$url, phone=$phone)"
}
