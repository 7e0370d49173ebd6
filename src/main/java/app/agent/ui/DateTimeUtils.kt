package app.agent.ui

import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

val zone: ZoneId = ZoneId.of("Europe/Amsterdam")

// Returns null when the text is not a valid offset date-time.
fun String.parseZonedDateTime(): ZonedDateTime? = runCatching {
    // Same instant in a new zone: 10:00Z reads 11:00 in winter and 12:00 in summer.
    OffsetDateTime.parse(this).atZoneSameInstant(zone)
}.getOrNull()
