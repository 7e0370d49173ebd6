// UnknownFieldException is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.models.ActivityEvent as ProviderFactory
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

/**
 * Encodes and decodes Activity as a two-element structure, with index 0 for events and index 1 for
 * next; the descriptor, childSerializers, deserialize and serialize must all use the same indices,
 * or elements are read into the wrong field.
 */
@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object ActivitySerializer : GeneratedSerializer<Activity> {
    /**
     * Built once on first use and shared by the descriptor and both directions; under PUBLICATION
     * mode, concurrent first calls may each build a serializer, but only one is kept.
     */
    private val eventsSerializer: KSerializer<List<ProviderFactory>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ListSerializer(ProviderFactory.serializer())
    }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.Activity") {
        element("events", eventsSerializer.descriptor)
        // Marked optional, so input without a next key still decodes and leaves next null.
        element<String?>("next", isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(eventsSerializer, String.serializer().nullable)

    override fun deserialize(decoder: Decoder): Activity {
        return decoder.decodeStructure(descriptor) {
            var events: List<ProviderFactory>? = null
            var next: String? = null
            while (true) {
                // Elements arrive in whatever order the format yields them until DECODE_DONE; an
                // index outside 0..1 fails with UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    DECODE_DONE -> break
                    0 -> events = decodeSerializableElement(descriptor, 0, eventsSerializer, events)
                    1 -> next = decodeNullableSerializableElement(descriptor, 1, String.serializer(), next)
                    else -> throw UnknownFieldException(index)
                }
            }
            // An empty events list is accepted, but an absent one throws MissingFieldException
            // carrying the field name and serial name.
            Activity(events ?: throw MissingFieldException("events", descriptor.serialName), next)
        }
    }

    override fun serialize(encoder: Encoder, value: Activity) {
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, eventsSerializer, value.events)
            // Next is written only when it is non-null or the format asks for defaults; for
            // example, a null next under Json's default settings omits the key, and decoding
            // restores null.
            if (shouldEncodeElementDefault(descriptor, 1) || value.next != null) encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.next)
        }
    }
}
