// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Converts Words to and from three required elements: the title and body strings and the
 * time_sensitive boolean. They sit at indices 0, 1 and 2 in the descriptor order, which
 * childSerializers, deserialize and serialize all share.
 */
@OptIn(InternalSerializationApi::class)
public object UpcomingReminderWordsSerializer : GeneratedSerializer<Words> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.UpcomingReminder.Words") {
        element("title", String.serializer().descriptor)
        element("body", String.serializer().descriptor)
        // This is a plain, non-nullable Boolean descriptor, so time_sensitive must be present as a
        // boolean.
        element("time_sensitive", Boolean.serializer().descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer(), Boolean.serializer())

    override fun deserialize(decoder: Decoder): Words {
        val compositeDecoder = decoder.beginStructure(descriptor)
        
        var title: String? = null
        var body: String? = null
        // Starts as null because no value is known before decoding; the mask, not this null,
        // decides whether it was read.
        var timeSensitive: Boolean? = null
        var decodeInputCount = 0    // one bit per decoded element
        var loopIndex = 0
        
        while (true) {
            // Any index other than 0, 1, 2 or DECODE_DONE throws UnknownFieldException.
            loopIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (loopIndex) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    title = compositeDecoder.decodeStringElement(descriptor, 0)
                    decodeInputCount = decodeInputCount or (0x1)
                }
                1 -> {
                    body = compositeDecoder.decodeStringElement(descriptor, 1)
                    decodeInputCount = decodeInputCount or (0x2)
                }
                2 -> {
                    // Read with decodeBooleanElement, to match the Boolean descriptor at index 2.
                    timeSensitive = compositeDecoder.decodeBooleanElement(descriptor, 2)
                    decodeInputCount = decodeInputCount or (0x4)
                }
                else -> throw UnknownFieldException(loopIndex)
            }
        }
        
        compositeDecoder.endStructure(descriptor)
        
        // The mask must be exactly 0x7. Example: title and body alone give 0x3, so the exception
        // names time_sensitive.
        if (decodeInputCount != 0x7) {
            throwMissingFieldException(decodeInputCount, 0x7, descriptor)
        }
        
        // Each !! comes after the 0x7 check, so none of them meets null.
        return Words(
            title = title!!,
            body = body!!,
            timeSensitive = timeSensitive!!,
        )
    }

    /**
     * All three elements are written every time, in index order; nothing is optional.
     */
    override fun serialize(encoder: Encoder, value: Words) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        
        compositeEncoder.encodeStringElement(descriptor, 0, value.title)
        compositeEncoder.encodeStringElement(descriptor, 1, value.body)
        // time_sensitive is written even when it is false.
        compositeEncoder.encodeBooleanElement(descriptor, 2, value.timeSensitive)
        
        compositeEncoder.endStructure(descriptor)
    }
}
