/*
 * Holds the names of missing fields plus a message and a cause.
 */
package jc

class b_2(
    val missingFields: List<String>,
    message: String?,
    cause: b_2?,
) : d_2(message, cause)
