package app.documents

/**
 * Report source with only a report and no boxes.
 */
data class Clean(override val report: Report) : ReportSource
