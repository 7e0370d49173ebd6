/*
 * Converts HiddenData to and from a two-element structure of a boolean bsn and an int numbers,
 * both required. serialize writes both elements unconditionally; deserialize gathers them in any
 * order and records which ones arrived in a bit mask before building HiddenData.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object LetterDocumentHiddenSerializer : GeneratedSerializer<HiddenData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.LetterDocument.Hidden", this, 2).apply {
            addElement("bsn", false)
            addElement("numbers", false)
        }

    /**
     * The array order matches the descriptor: Boolean for bsn at index 0, Int for numbers at index
     * 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Boolean.serializer(), Int.serializer())
    }

    override fun serialize(encoder: Encoder, value: HiddenData) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeBooleanElement(descriptor, 0, value.bsn)
        output.encodeIntElement(descriptor, 1, value.numbers)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): HiddenData {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Absent keys raise a MissingFieldException, as both elements are required.
        var fieldBsn = false
        var fieldNumbers = 0
        var seen0 = 0
        var continueLoop = true
        while (continueLoop) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                0 -> {
                    fieldBsn = input.decodeBooleanElement(descriptor, 0)
                    seen0 = seen0 or 1
                }
                1 -> {
                    fieldNumbers = input.decodeIntElement(descriptor, 1)
                    seen0 = seen0 or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Example: input with only bsn leaves seen0 at 1, and 1 and 3 gives 1, not 3, so
        // throwMissingFieldException is called with the seen mask and the descriptor; with both
        // keys seen0 is 3 and the check passes.
        if ((seen0 and 3) != 3) throwMissingFieldException(seen0, 3, descriptor)
        return HiddenData(fieldBsn, fieldNumbers)
    }
}
