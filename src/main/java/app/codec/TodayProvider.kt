package app.codec

import app.models.Version
import java.time.LocalDate

/** Today's date as a y-m-d [Version]. */
object TodayProvider {
    fun today(): Version {
        val date = LocalDate.now()
        return Version(date.year, date.monthValue, date.dayOfMonth)
    }
}
