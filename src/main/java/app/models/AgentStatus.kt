package app.models

/**
 * The secondary constructor builds an "answering" status with since and link left null.
 */
@kotlinx.serialization.Serializable
data class AgentStatus(
  /** Machine-readable state. */
  val state: String,
  /** Human-readable text for the state. */
  val text: String,
  /** Optional timestamp since when the state holds. */
  val since: String? = null,
  /** Optional link to more detail on the state. */
  val link: AgentLink? = null,
) {
  /** A status in the "answering" state. */
  constructor(text: String) : this("answering", text)
}
