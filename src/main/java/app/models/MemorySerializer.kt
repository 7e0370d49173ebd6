/*
 * Reads and writes Memory through kotlinx.serialization using seven indexed elements. These are a
 * UUID id, a string key, an optional JSON value, a list of categories, an optional expires_on, and
 * created_at and preview strings. The categories serializer is taken from slot 3 of
 * Memory.childSerializers, which childSerializers, deserialize and serialize all share.
 * deserialize sets one mask bit per element read and checks the five required elements before
 * calling the Memory constructor with named arguments. serialize always writes the required
 * elements and skips the two optional ones when null, unless the format encodes defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID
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
object MemorySerializer : GeneratedSerializer<Memory> {
    /**
     * value and expires_on are the only elements marked optional; categories is required even
     * though it is a collection.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.Memory", this, 7).apply {
            addElement("id", false)
            addElement("key", false)
            addElement("value", true)
            addElement("categories", false)
            addElement("expires_on", true)
            addElement("created_at", false)
            addElement("preview", false)
        }

    /**
     * Slot 3 is unwrapped with !! and .value, so Memory.childSerializers must hold a non-null lazy
     * at index 3; reading .value builds the list serializer on first use.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        UuidSerializer,
        String.serializer(),
        JsonValueSerializer.nullable,
        Memory.childSerializers[3]!!.value,
        String.serializer().nullable,
        String.serializer(),
        String.serializer(),
    )

    override fun deserialize(decoder: Decoder): Memory {
        var isDecoded = true
        // Bit values: id 1, key 2, value 4, categories 8, expires_on 16, created_at 32, preview
        // 64.
        var bitMask0 = 0
        val beginStructure = decoder.beginStructure(descriptor)
        // The shared array is fetched once so the categories branch below uses the same list
        // serializer that serialize uses.
        val childSerializers = Memory.childSerializers
        var id: UUID? = null
        var key: String? = null
        var value_: JsonValue? = null
        var categories: List<String>? = null
        var expiresOn: String? = null
        var createdAt: String? = null
        var preview: String? = null
        while (isDecoded) {
            val index = beginStructure.decodeElementIndex(descriptor)
            when (index) {
                -1 -> {
                    isDecoded = false
                }
                0 -> {
                    id = beginStructure.decodeSerializableElement(
                        descriptor,
                        0,
                        UuidSerializer,
                        id,
                    )
                    bitMask0 = bitMask0 or 1
                }
                1 -> {
                    key = beginStructure.decodeStringElement(descriptor, 1)
                    bitMask0 = bitMask0 or 2
                }
                2 -> {
                    // value may be any JSON. An explicit JSON null is handled by the nullable path
                    // and stored as a Kotlin null without reaching JsonValueSerializer.
                    value_ = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        JsonValueSerializer,
                        value_,
                    )
                    bitMask0 = bitMask0 or 4
                }
                3 -> {
                    // categories must be present, but an empty list satisfies bit 8 just as well
                    // as a filled one.
                    categories = beginStructure.decodeSerializableElement(
                        descriptor,
                        3,
                        childSerializers[3]!!.value,
                        categories,
                    )
                    bitMask0 = bitMask0 or 8
                }
                4 -> {
                    expiresOn = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        String.serializer(),
                        expiresOn,
                    )
                    bitMask0 = bitMask0 or 16
                }
                5 -> {
                    createdAt = beginStructure.decodeStringElement(descriptor, 5)
                    bitMask0 = bitMask0 or 32
                }
                6 -> {
                    preview = beginStructure.decodeStringElement(descriptor, 6)
                    bitMask0 = bitMask0 or 64
                }
                else -> {
                    throw UnknownFieldException(index)
                }
            }
        }
        beginStructure.endStructure(descriptor)
        // 107 is 1+2+8+32+64, the bits of id, key, categories, created_at and preview. value and
        // expires_on (4 and 16) are masked out, so an input lacking only those passes, while one
        // lacking preview gives 43 and fails.
        if ((bitMask0 and 107) != 107) kotlinx.serialization.internal.throwMissingFieldException(bitMask0, 107, descriptor)
        // An absent value or expires_on is passed as null explicitly rather than left to any
        // constructor default.
        return Memory(
            id = id!!,
            key = key!!,
            value = value_,
            categories = categories!!,
            expiresOn = expiresOn,
            createdAt = createdAt!!,
            preview = preview!!,
        )
    }

    /**
     * Only value and expires_on are copied into locals, because those two are the elements whose
     * writing depends on a null test.
     */
    override fun serialize(encoder: Encoder, value: Memory) {
        val beginStructure = encoder.beginStructure(descriptor)
        val serialDesc = descriptor
        val expiresOn = value.expiresOn
        val value_ = value.value
        val self = value
        val childSerializers = Memory.childSerializers
        beginStructure.encodeSerializableElement(serialDesc, 0, UuidSerializer, self.id)
        beginStructure.encodeStringElement(serialDesc, 1, self.key)
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 2) || value_ != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 2, JsonValueSerializer, self.value)
        }
        // categories is written unconditionally with the list serializer from slot 3, the same one
        // deserialize reads with.
        beginStructure.encodeSerializableElement(serialDesc, 3, childSerializers[3]!!.value, self.categories)
        if (beginStructure.shouldEncodeElementDefault(serialDesc, 4) || expiresOn != null) {
            beginStructure.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.expiresOn)
        }
        beginStructure.encodeStringElement(serialDesc, 5, self.createdAt)
        beginStructure.encodeStringElement(serialDesc, 6, self.preview)
        beginStructure.endStructure(descriptor)
    }
}
