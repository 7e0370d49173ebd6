/*
 * Helpers over an array slice: one renders length elements starting at offset as a bracketed list,
 * and the other nulls indices fromIndex until toIndex.
 */
package app.codec

internal fun Array<*>.arrayToString(offset: Int, length: Int, self: Collection<*>): String {
    val sb = StringBuilder(2 + 3 * length)
    sb.append('[')
    for (i in 0 until length) {
        if (i > 0) {
            sb.append(", ")
        }
        val element = this[offset + i]
        // An element that is self itself is written as a marker instead of its own string.
        if (element === self) {
            sb.append("(this Collection)")
        } else {
            sb.append(element)
        }
    }
    sb.append(']')
    return sb.toString()
}

internal fun Array<Any?>.fillNulls(fromIndex: Int, toIndex: Int) {
    for (i in fromIndex until toIndex) {
        this[i] = null
    }
}
