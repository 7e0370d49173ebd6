/*
 * A page of AgentActivity items; next_cursor defaults to null when absent.
 */
package app.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AgentActivityPage(
    val items: List<AgentActivity>,
    @SerialName("next_cursor") val nextCursor: String? = null,
)
