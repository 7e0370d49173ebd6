package app.onboarding3

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * The household step's child count as StepIndexAction sets it (BirthdayScreenKt.setListSize): empty
 * rows are added at the end, or the last rows dropped, until [size] rows remain, as the
 * child-count buttons of PartnerOnboardingContent add ChildRow() and remove the last row.
 */
fun setListSize(rows: SnapshotStateList<ChildRow>, size: Int) {
    while (rows.size < size) rows.add(ChildRow())
    while (rows.size > size) rows.removeAt(rows.size - 1)
}
