/*
 * A serializable wrapper holding a required list of ChatProposal, which is imported here as
 * Proposal.
 */
package app.models

import kotlinx.serialization.Serializable
import app.models.ChatProposal as Proposal

@Serializable
data class ProposalList(
    val proposals: List<Proposal>,
)
