package app.models

// Result of accepting a proposal.
@kotlinx.serialization.Serializable
data class AcceptedFact(
  @kotlinx.serialization.SerialName("proposal_id") @kotlinx.serialization.Serializable(with = app.network.UuidSerializer::class) val proposalId: java.util.UUID,
  @kotlinx.serialization.SerialName("fact_id") @kotlinx.serialization.Serializable(with = app.network.UuidSerializer::class) val factId: java.util.UUID? = null,
  @kotlinx.serialization.SerialName("subject_ref") val subjectRef: String,
  /** Seconds during which the acceptance can be undone. */
  @kotlinx.serialization.SerialName("undo_seconds") val undoSeconds: Int,
)
