/*
 * Pairs a text with a live flag; equality, hashing and copy use both.
 */
package app.screens2

data class NoteLine(val text: String, val live: Boolean)
