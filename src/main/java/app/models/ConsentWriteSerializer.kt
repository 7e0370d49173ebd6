/*
 * Hand-written kotlinx.serialization serializer for ConsentWrite that relies on library-internal
 * classes such as BooleanSerializer, IntSerializer and StringSerializer, whose visibility errors
 * the file-level suppressions silence. deserialize loops over element indices, keeps each value in
 * a local and records it in the seen1 bitmask. category, granted and text_version are required;
 * delete_existing is optional and nullable. serialize always writes the three required fields and
 * writes delete_existing only when it is non-null or defaults are encoded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object ConsentWriteSerializer : GeneratedSerializer<ConsentWrite> {
    override fun deserialize(decoder: Decoder): ConsentWrite = decoder.decodeStructure(descriptor) {
        var seen1 = 0
        var category: String? = null
        // These starting values never reach the result, because the mask check below throws unless
        // both fields were read.
        var granted = false
        var textVersion = 0
        var deleteExisting: Boolean? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    category = decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 1
                }
                1 -> {
                    granted = decodeBooleanElement(descriptor, 1)
                    seen1 = seen1 or 2
                }
                2 -> {
                    textVersion = decodeIntElement(descriptor, 2)
                    seen1 = seen1 or 4
                }
                3 -> {
                    deleteExisting = decodeNullableSerializableElement(descriptor, 3, BooleanSerializer, deleteExisting)
                    seen1 = seen1 or 8
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // Mask 7 covers category, granted and text_version. Input with only category and
        // text_version gives seen1 5, and 5 and 7 is 5, so the library reports the missing field
        // from the bits.
        if ((seen1 and 7) != 7) kotlinx.serialization.internal.throwMissingFieldException(seen1, 7, descriptor)
        ConsentWrite(category = category!!, granted = granted, textVersion = textVersion, deleteExisting = deleteExisting)
    }

    override fun serialize(encoder: Encoder, value: ConsentWrite) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.category)
        encodeBooleanElement(descriptor, 1, value.granted)
        encodeIntElement(descriptor, 2, value.textVersion)
        if (shouldEncodeElementDefault(descriptor, 3) || value.deleteExisting != null) {
            encodeNullableSerializableElement(
                descriptor,
                3,
                BooleanSerializer,
                value.deleteExisting,
            )
        }
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.ConsentWrite", this, 4).apply {
            addElement("category", false)
            addElement("granted", false)
            // Serial names are snake_case while properties are camelCase, so text_version maps to
            // textVersion.
            addElement("text_version", false)
            addElement("delete_existing", true)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        BooleanSerializer,
        IntSerializer,
        BooleanSerializer.nullable,
    )
}
