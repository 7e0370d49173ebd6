package app.documents

/**
 * Report source carrying untyped boxes alongside its report.
 */
data class Redacted(
    val boxes: List<Any?>,
    override val report: Report,
) : ReportSource
