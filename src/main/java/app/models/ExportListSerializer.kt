// PluginGeneratedSerialDescriptor and throwMissingFieldException are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Writes and reads an ExportList as a structure with one element, "exports", at index 0.
 */
@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object ExportListSerializer : GeneratedSerializer<ExportList> {
    // Built once and shared by childSerializers, deserialize and serialize.
    private val exportsSerializer = kotlinx.serialization.builtins.ListSerializer(ExportJob.serializer())

    override fun deserialize(decoder: Decoder): ExportList = decoder.decodeStructure(descriptor) {
        // seen1 is a bitmask of the fields actually read: bit 1 means exports was present. Without
        // it, exports stays null and the decode fails with a missing field.
        var seen1 = 0
        var exports: List<ExportJob>? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    exports = decodeSerializableElement(descriptor, 0, exportsSerializer, exports)
                    seen1 = seen1 or 1
                }
                // Keys unknown to the descriptor are rejected, not skipped.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        if (seen1 != 1) kotlinx.serialization.internal.throwMissingFieldException(seen1, 1, descriptor)
        ExportList(exports!!)
    }

    override fun serialize(encoder: Encoder, value: ExportList) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(
            descriptor,
            0,
            exportsSerializer,
            value.exports,
        )
    }

    /**
     * Element index 0 here must match the index used in deserialize and serialize. exports is
     * marked required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.ExportList", this, 1).apply {
            addElement("exports", false)
        }

    /**
     * The list serializer of the exports, as deserialize and serialize use it.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        exportsSerializer,
    )
}
