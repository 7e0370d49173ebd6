/*
 * Filter result carrying the sender and an optional category.
 */
package app.documents

data class Allowed(val sender: String, val category: String?) : FilterResult
