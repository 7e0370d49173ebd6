/*
 * Converts ComingLater to and from two elements: rule_id, an optional nullable string at index 0,
 * and title, a required string at index 1. serialize omits a null rule_id unless the format
 * requests defaults and always writes title. deserialize collects whichever keys appear, in any
 * order, and fails if title never arrived. The descriptor, childSerializers and both methods must
 * keep the same index order.
 */
@file:OptIn(InternalSerializationApi::class)

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ComingLaterSerializer : GeneratedSerializer<ComingLater> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.ComingLater", this, 2).apply {
            addElement("rule_id", true)
            addElement("title", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer().nullable, String.serializer())
    }

    override fun serialize(encoder: Encoder, value: ComingLater) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // So ComingLater(null, "Tax") encodes to just title under a Json with encodeDefaults off,
        // and decoding that back yields ruleId null again.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.ruleId != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                0,
                String.serializer().nullable,
                value.ruleId
            )
        }
        output.encodeStringElement(descriptor, 1, value.title)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ComingLater {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        var ruleId: String? = null
        var title: String? = null
        var continueLoop = true
        while (continueLoop) {
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                0 -> ruleId =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        String.serializer().nullable,
                        ruleId
                    )
                1 -> title = input.decodeStringElement(descriptor, 1)
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Arguments are positional, ruleId first and title second; an absent rule_id simply stays
        // null.
        return ComingLater(ruleId, title ?: throw MissingFieldException("title", descriptor.serialName))
    }
}
