// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import java.util.UUID

/**
 * Serializer for ExportJob. id, status and include are required. requested_at, expires_at and
 * fetched_at are nullable strings that default to null. deserialize gathers the values in any key
 * order, checks the required bits and then builds the object. serialize always writes the three
 * required fields and writes the others only when they are non-null or the format asks for
 * defaults.
 */
@OptIn(InternalSerializationApi::class)
object ExportJobSerializer : GeneratedSerializer<ExportJob> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.ExportJob", this, 6).apply {
            // The false flags make indices 0 to 2 required. These are the low three bits checked
            // after the loop.
            addElement("id", false); addElement("status", false); addElement("include", false)
            addElement("requested_at", true); addElement("expires_at", true); addElement("fetched_at", true)
        }
    override fun deserialize(decoder: Decoder): ExportJob {
        val d = decoder.beginStructure(descriptor)
        var id: UUID? = null
        var status: String? = null
        var include: String? = null
        var requestedAt: String? = null
        var expiresAt: String? = null
        var fetchedAt: String? = null
        // One bit per field index that was read.
        var seen = 0
        loop@ while (true) {
            when (val i = d.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                // id is read through UuidSerializer rather than as a plain string element.
                0 -> { id = d.decodeSerializableElement(descriptor, 0, UuidSerializer, id); seen = seen or (1 shl 0) }
                1 -> { status = d.decodeStringElement(descriptor, 1); seen = seen or (1 shl 1) }
                2 -> { include = d.decodeStringElement(descriptor, 2); seen = seen or (1 shl 2) }
                3 -> {
                    // An explicit null value still counts as present: bit 3 is set and requestedAt
                    // stays null.
                    requestedAt = d.decodeNullableSerializableElement(descriptor, 3, String.serializer(), requestedAt); seen = seen or (1 shl 3)
                }
                4 -> {
                    expiresAt = d.decodeNullableSerializableElement(descriptor, 4, String.serializer(), expiresAt); seen = seen or (1 shl 4)
                }
                5 -> {
                    fetchedAt = d.decodeNullableSerializableElement(descriptor, 5, String.serializer(), fetchedAt); seen = seen or (1 shl 5)
                }
                else -> throw UnknownFieldException(i)
            }
        }
        d.endStructure(descriptor)
        // 0b111 covers id, status and include. For example, input with id, status and expires_at
        // gives seen = 0b10011. Masked, that is 0b011, so include is reported missing and decoding
        // throws.
        if ((seen and 0b111) != 0b111) throwMissingFieldException(seen, 0b111, descriptor)
        // The !! calls follow the mask check, and each required bit is set only when its variable
        // is assigned a non-null value.
        return ExportJob(id!!, status!!, include!!, requestedAt, expiresAt, fetchedAt)
    }
    /**
     * The entries follow descriptor indices 0 to 5. The last three are nullable, to match the
     * optional timestamp fields.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UuidSerializer, String.serializer(), String.serializer(),
        String.serializer().nullable, String.serializer().nullable, String.serializer().nullable,
    )
    override fun serialize(encoder: Encoder, value: ExportJob) {
        val e = encoder.beginStructure(descriptor)
        e.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        e.encodeStringElement(descriptor, 1, value.status); e.encodeStringElement(descriptor, 2, value.include)
        // A null timestamp is skipped unless the format encodes defaults; in that case an explicit
        // null is written.
        if (e.shouldEncodeElementDefault(descriptor, 3) || value.requestedAt != null) e.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.requestedAt)
        if (e.shouldEncodeElementDefault(descriptor, 4) || value.expiresAt != null) e.encodeNullableSerializableElement(descriptor, 4, String.serializer(), value.expiresAt)
        if (e.shouldEncodeElementDefault(descriptor, 5) || value.fetchedAt != null) e.encodeNullableSerializableElement(descriptor, 5, String.serializer(), value.fetchedAt)
        e.endStructure(descriptor)
    }
}
