/*
 * Gathers the outcome of processing one document into a single value: the ProcessingResult, an
 * optional refusal chip, redaction text and report, the list of reports, pixel boxes with the
 * image width and height, an optional classification and a residual-run count. Equality compares
 * all ten fields, and the hash folds in the same ten fields, so equal traces hash alike.
 */
package app.documents

import app.letter.StatusChip

/**
 * Width and height are stored next to the boxes; nothing here checks that the boxes lie inside
 * them.
 */
class DocumentTrace(
    val result: ProcessingResult,
    val refusal: StatusChip?,
    val redaction: String?,
    val report: Report?,
    val reports: List<Report>,
    val boxes: List<PixelBox>,
    val width: Int,
    val height: Int,
    val classification: FilterResult?,
    val residualRuns: Int,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DocumentTrace) return false

        if (result != other.result) return false
        if (refusal != other.refusal) return false
        if (redaction != other.redaction) return false
        if (report != other.report) return false
        if (reports != other.reports) return false
        if (boxes != other.boxes) return false
        if (width != other.width) return false
        if (height != other.height) return false
        if (classification != other.classification) return false
        if (residualRuns != other.residualRuns) return false

        return true
    }

    override fun hashCode(): Int {
        // The accumulator is named result1 because result is already a property. Each null field
        // adds 0, and the lists hash by their elements in order, so the same boxes in another
        // order make a different trace.
        var result1 = result.hashCode()
        result1 = 31 * result1 + (refusal?.hashCode() ?: 0)
        result1 = 31 * result1 + (redaction?.hashCode() ?: 0)
        result1 = 31 * result1 + (report?.hashCode() ?: 0)
        result1 = 31 * result1 + reports.hashCode()
        result1 = 31 * result1 + boxes.hashCode()
        result1 = 31 * result1 + width.hashCode()
        result1 = 31 * result1 + height.hashCode()
        result1 = 31 * result1 + (classification?.hashCode() ?: 0)
        result1 = 31 * result1 + residualRuns.hashCode()
        return result1
    }

    override fun toString(): String =
        "Trace(result=$result, refusal=$refusal, redaction=$redaction, report=$report, reports=$reports, boxes=$boxes, width=$width, height=$height, classification=$classification, residualRuns=$residualRuns)"
}
