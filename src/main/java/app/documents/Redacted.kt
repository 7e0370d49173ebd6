/*
 * Report source for a page, carrying boxes with its tally.
 */
package app.documents

data class Redacted(
    val boxes: List<Any?>,
    private val tally: Report,
) : ReportSource {
    override fun getReport(): Report = tally
}
