/*
 * Pairs a countdown's number, kept as text, with its unit label.
 */
package app.screens2

data class Countdown(
  val number: String,
  val unit: String
)
