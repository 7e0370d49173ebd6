package app.onboarding3

import androidx.compose.ui.unit.sp

/**
 * The sp text sizes of the onboarding screens. Despite the name this holds sizes, not colours
 * (the lowered ColorConstants.java holds the same values as packed longs).
 */
object ColorConstants {
    val first = 12.sp
    val second = 13.sp
    val third = 15.sp
    val fourth = 17.sp
    val fifth = 17.sp

    /** Body text of the sign-in column (the privacy note, the age hint, the text links). */
    val textSize = third
}
