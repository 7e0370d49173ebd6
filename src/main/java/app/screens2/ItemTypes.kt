package app.screens2

/** A due label ("3 days late", "Today", "In 4 days"), whether it is late, and the day count (null without a date). */
data class DueItem(val label: String, val late: Boolean, val days: Int?)

/** The item header's countdown: a big [title] ("3", "Today", "Done") and its [subtitle] ("days left"). */
data class CountdownLabel(val title: String, val subtitle: String)

/** The colour family of a status: done, late, in hand, not started. */
enum class PeriodStatus { GREEN, ORANGE, SOLID, GREY }

/** How the mark-done control is drawn: the done row, the compact "Mark all done", the primary button. */
enum class MarkDoneStyle { DONE, COMPACT, PRIMARY }
