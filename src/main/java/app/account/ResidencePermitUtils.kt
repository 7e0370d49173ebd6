/*
 * Helpers for a residence-permit form: reason codes mapped to display labels, space collapsing,
 * and HH:MM formatting and parsing.
 */
package app.account

import java.util.Locale

/**
 * `mapOf` keeps insertion order, so iteration yields labels as listed.
 */
val reasonOptions = mapOf(
  Pair("hsm", "Highly skilled migrant"),
  Pair("hsm_partner", "Partner of a highly skilled migrant"),
  Pair("eu", "EU, EEA or Swiss citizen"),
  Pair("student", "Student"),
  Pair("self_employed", "Self-employed"),
  Pair("family_nl", "Joining family in the Netherlands"),
  Pair("family_eu", "Joining an EU citizen"),
  Pair("not_sure", "Not sure yet"),
  Pair("protection", "Asylum or protection"),
  Pair("employed", "Employed"),
)
/**
 * Only collapses runs of spaces. Leading and trailing runs keep one space: "  a  b " gives " a b
 * ".
 */
fun normalizeSpaces(text: String): String =
  text.split(Regex(" +")).joinToString(" ")

/**
 * `Locale.ROOT` keeps ASCII digits; (9, 5) gives "09:05".
 */
fun formatTime(hour: Int, minute: Int): String = "%02d:%02d".format(Locale.ROOT, hour, minute)

// Accepts "HH:MM" with hour 0..23 and minute 0..59.
fun parseTime(text: String): Pair<Int, Int>? {
  // Non-numeric parts are dropped before indexing and extra parts are ignored, so "7:30:15" gives
  // (7, 30).
  val parts = text.split(":").mapNotNull { it.toIntOrNull() }
  return if (parts.size < 2 || parts[0] !in 0..23 || parts[1] !in 0..59) null else Pair(parts[0], parts[1])
}
