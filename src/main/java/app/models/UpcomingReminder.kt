package app.models

// A single upcoming reminder for an obligation.
@kotlinx.serialization.Serializable(with = UpcomingReminderSerializer::class)
data class UpcomingReminder(
  val id: java.util.UUID,
  val obligationId: java.util.UUID,
  val kind: String,
  val fireAt: String,
  val dueOn: String,
  val title: String,
  val push: Words,
)
