package app.models

/**
 * ruleId defaults to null, so input without "rule_id" still decodes, but title is required.
 */
@kotlinx.serialization.Serializable
data class ComingLater(
  /** The rule this row is for; null when no rule is behind it. */
  @kotlinx.serialization.SerialName("rule_id") val ruleId: String? = null,
  /** The row's title. */
  val title: String,
)
