/*
 * Marks a ProcessingResult that was declined for one category, compared and hashed by that
 * category string alone.
 */
package app.documents

class DeclinedCategory(
    val category: String,
) : ProcessingResult {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeclinedCategory) return false

        if (category != other.category) return false

        return true
    }

    override fun hashCode(): Int = category.hashCode()

    override fun toString(): String = "Declined(category=$category)"
}
