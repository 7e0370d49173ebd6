/*
 * Filter result that records only the declining category.
 */
package app.documents

data class Declined(val category: String) : FilterResult
