package app.documents

/** TermFilter's verdict on a letter's text: Allowed, Declined, CriminalResult or NoMatchResult. */
sealed interface FilterResult

/** The text names a criminal matter, which is never read, whatever was granted. */
object CriminalResult : FilterResult

/** Neither a topic nor an authority was found. */
object NoMatchResult : FilterResult

/** What the pipeline made of one document (Uploaded, FailedResult, DeclinedCategory). */
interface ProcessingResult

/** A count of hidden numbers shown to the user (HiddenNumbers). */
interface NumberDisplay

/** FieldExtractor's outcome for a page with no usable lines: nothing to cover, nothing counted. */
object NothingFound : ReportSource {
    override fun getReport(): Report = Report(0, 0x20)
}
