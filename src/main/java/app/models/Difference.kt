/*
 * Lists the items that appeared, disappeared or moved, each kept as a plain serializable list.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable
data class Difference(
    val appeared: List<WhatIfDifferenceItem>,
    val disappeared: List<WhatIfDifferenceItem>,
    val moved: List<Moved>
)
