/*
 * Report source for a page that has only a tally.
 */
package app.documents

data class Clean(private val tally: Report) : ReportSource {
    override fun getReport(): Report = tally
}
