/*
 * Holds one obligation item as a serializable data class and derives a status and a RecorderState
 * date line from it. status prefers NEEDS_REVIEW, then ESTIMATED, then CHECKED. toConsentInfo
 * pairs that status with the due date or, for items under review, with the previous due date
 * instead.
 */
package app.models

import app.models.Version as CivilDate
import app.models.DateLine as RecorderState
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable(with = ItemSerializer::class)
data class Item(
    val obligationId: UUID? = null,
    val proposalId: UUID? = null,
    val ruleId: String,
    val subjectId: UUID,
    val kind: String,
    val title: String,
    val person: String,
    val why: String,
    val dueOn: CivilDate? = null,
    val anchorOn: CivilDate? = null,
    val estimated: Boolean,
    val needsReview: Boolean,
    val reviewReason: String? = null,
    val previousDueOn: String? = null,
    val progress: ItemStatus,
    val stepsDone: Int,
    val stepsTotal: Int,
    val statute: String? = null,
    val sourceUrl: String? = null,
    val verifiedOn: CivilDate? = null,
    val cacheable: Boolean = false
) {
    val status: ObligationStatus
        get() = if (needsReview) {
            // needsReview is checked first, so an item that is both estimated and under review
            // reports NEEDS_REVIEW.
            ObligationStatus.NEEDS_REVIEW
        } else if (estimated) {
            ObligationStatus.ESTIMATED
        } else {
            ObligationStatus.CHECKED
        }

    /**
     * The status with its due date. An item that needs review carries
     * [Item.previousDueOn] instead of a due date.
     */
    fun toConsentInfo(): RecorderState = RecorderState(
        mark = status,
        date = if (needsReview) null else dueOn,
        previously = if (needsReview) previousDueOn else null
    )
}
