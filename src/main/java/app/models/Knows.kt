/*
 * Groups the known people and facts, serialized through KnowsSerializer.
 */
package app.models

import kotlinx.serialization.Serializable

@Serializable(with = KnowsSerializer::class)
data class Knows(
    val people: List<Person>,
    val facts: List<KnownFact>,
)
