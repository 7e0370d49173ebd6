/*
 * Encodes and decodes Step as five elements: step_key, position, status and title are required,
 * and done_at is an optional Instant handled by InstantSerializer. On write, done_at is left out
 * when it is null unless the format asks for defaults. On read, elements may come in any order, a
 * bit mask records which arrived, and only the four required bits must be set. The file-level
 * suppression grants access to the library's internal missing-field helper.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.InstantSerializer
import java.time.Instant
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object StepSerializer : GeneratedSerializer<Step> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("nl.adapty.kit.models.Step", this, 5).apply {
        addElement("step_key", false)
        addElement("position", false)
        addElement("status", false)
        addElement("title", false)
        // Passing true makes done_at optional, so leaving it out is not an error and leaves doneAt
        // null.
        addElement("done_at", true)
    }

    override fun serialize(encoder: Encoder, value: Step) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.stepKey)
        output.encodeIntElement(descriptor, 1, value.position)
        output.encodeStringElement(descriptor, 2, value.status)
        output.encodeStringElement(descriptor, 3, value.title)
        // A step with doneAt = null writes no done_at key under a format that omits defaults, and
        // a set instant is always written.
        val allowNullDoneAt = output.shouldEncodeElementDefault(descriptor, 4) || value.doneAt != null
        if (allowNullDoneAt) {
            output.encodeNullableSerializableElement(descriptor, 4, InstantSerializer, value.doneAt)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): Step {

        var local0: String? = null
        var local1 = 0
        var local2: String? = null
        var local3: String? = null
        var local4: Instant? = null
        var flags = 0

        val input = decoder.beginStructure(descriptor)

        while (true) {
            when (val idx = input.decodeElementIndex(descriptor)) {
                -1 -> break

                0 -> {
                    local0 = input.decodeStringElement(descriptor, 0)
                    flags = flags or 0b1
                }

                1 -> {
                    local1 = input.decodeIntElement(descriptor, 1)
                    flags = flags or 0b10
                }

                2 -> {
                    local2 = input.decodeStringElement(descriptor, 2)
                    flags = flags or 0b100
                }

                3 -> {
                    local3 = input.decodeStringElement(descriptor, 3)
                    flags = flags or 0b1000
                }

                4 -> {
                    // An explicit null sets bit 4 and leaves doneAt null, the same result as an
                    // absent key.
                    local4 = input.decodeNullableSerializableElement(descriptor, 4, InstantSerializer, local4)
                    flags = flags or 0b1_0000
                }

                else -> throw UnknownFieldException(idx)
            }
        }

        input.endStructure(descriptor)
        // 15 covers bits 0 to 3 only; for example, a payload without title gives flags 0b10111
        // (23), and 23 and 15 is 7, so it throws.
        if ((flags and 15) != 15) kotlinx.serialization.internal.throwMissingFieldException(flags, 15, descriptor)
        return Step(stepKey = local0!!, position = local1, status = local2!!, title = local3!!, doneAt = local4)
    }

    /**
     * The order follows indices 0 to 4, and the last entry is nullable to match done_at.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Int.serializer(), String.serializer(), String.serializer(), InstantSerializer.nullable)
}
