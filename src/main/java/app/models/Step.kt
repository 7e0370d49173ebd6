/*
 * One ordered step with a status and a title; doneAt is coded by whatever contextual Instant
 * serializer the serializers module registers.
 */
package app.models

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import java.time.Instant

@Serializable(with = StepSerializer::class)
data class Step(val stepKey: String, val position: Int, val status: String, val title: String, @Contextual val doneAt: Instant? = null)
