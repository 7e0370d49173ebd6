/*
 * Rectangle paired with a numeric score, with no other behaviour.
 */
package app.documents

class ScoredRect(val rect: RectD, val score: Double)
