/*
 * Serializable record of one agent activity entry; only id, kind, title and at are required.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class AgentActivity(
    val id: String,
    val kind: String,
    val title: String,
    val detail: String? = null,
    val at: String,
    val icon: String? = null,
    val link: AgentLink? = null
)
