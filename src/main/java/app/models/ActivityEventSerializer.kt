/*
 * Converts ActivityEvent values to and from kotlinx.serialization formats by hand, with one
 * descriptor shared by both directions. deserialize reads elements in whatever order the decoder
 * yields their indices, keeps each in a nullable local and sets one bit per field in seen1. After
 * the loop, id, at, key and actor must all have been read, while sentence stays null when absent.
 * serialize writes the fields in descriptor order and leaves sentence out when it is null, unless
 * the encoder asks for defaults.
 */
package app.models

import app.network.UuidSerializer as UUIDSerializer
import java.util.UUID
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Shared by the nullable sentence element in decoding, encoding and childSerializers.
 */
private val StringSerializer: KSerializer<String> = String.serializer()

@OptIn(InternalSerializationApi::class)
object ActivityEventSerializer : GeneratedSerializer<ActivityEvent> {
    override fun deserialize(decoder: Decoder): ActivityEvent = decoder.decodeStructure(descriptor) {
        // Bits 1, 2, 4, 8 and 16 mark id, at, key, actor and sentence as read.
        var seen1 = 0
        var id: UUID? = null
        var at: String? = null
        var key: String? = null
        var actor: String? = null
        var sentence: String? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    id = decodeSerializableElement(descriptor, 0, UUIDSerializer, id)
                    seen1 = seen1 or 1
                }
                1 -> {
                    at = decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 2
                }
                2 -> {
                    key = decodeStringElement(descriptor, 2)
                    seen1 = seen1 or 4
                }
                3 -> {
                    actor = decodeStringElement(descriptor, 3)
                    seen1 = seen1 or 8
                }
                4 -> {
                    sentence = decodeNullableSerializableElement(descriptor, 4, StringSerializer, sentence)
                    seen1 = seen1 or 16
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // Mask 15 covers only the four required bits, so sentence's bit 16 is ignored. Reading id,
        // at and key but not actor gives seen1 7, and 7 and 15 is 7, so this throws.
        if ((seen1 and 15) != 15) throw SerializationException("ActivityEvent requires id, at, key and actor")
        // The non-null assertions hold because each required bit is set only after its variable is
        // assigned.
        ActivityEvent(id!!, at!!, key!!, actor!!, sentence)
    }

    override fun serialize(encoder: Encoder, value: ActivityEvent) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, UUIDSerializer, value.id)
        encodeStringElement(descriptor, 1, value.at)
        encodeStringElement(descriptor, 2, value.key)
        encodeStringElement(descriptor, 3, value.actor)
        // Skips a null sentence, matching its optional flag in the descriptor, unless the encoder
        // is set to write defaults.
        if (shouldEncodeElementDefault(descriptor, 4) || value.sentence != null) {
            encodeNullableSerializableElement(
                descriptor,
                4,
                StringSerializer,
                value.sentence,
            )
        }
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.ActivityEvent", this, 5).apply {
            addElement("id", false)
            addElement("at", false)
            addElement("key", false)
            addElement("actor", false)
            addElement("sentence", true)
        }

    // Order must match descriptor indices 0 to 4; only sentence's serializer is nullable.
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UUIDSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer,
        StringSerializer.nullable,
    )
}
