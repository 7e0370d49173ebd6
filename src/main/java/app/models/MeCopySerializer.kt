/*
 * Encodes and decodes MeCopy, which is a language string, three string-to-string maps and a
 * RetentionNotice, with a hand-written kotlinx.serialization serializer. deserialize collects each
 * element by index into nullable locals. It marks seen1 bits but decides on missing fields by null
 * checks, throwing a MissingFieldException that names the first absent field in constructor order.
 * serialize always writes all five fields in descriptor order. One shared map serializer covers
 * me, exports and account_refusals in decoding, encoding and childSerializers.
 */
package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object MeCopySerializer : GeneratedSerializer<MeCopy> {
    /**
     * Built once per object. The three map fields use this same instance, so changing it changes
     * all three.
     */
    private val stringMapSerializer: KSerializer<Map<String, String>> =
        MapSerializer(StringSerializer, StringSerializer)

    override fun deserialize(decoder: Decoder): MeCopy = decoder.decodeStructure(descriptor) {
        var seen1 = 0
        // Each local stays null until its element arrives, so a null after the loop means the key
        // was absent.
        var language: String? = null
        var me: Map<String, String>? = null
        var exports: Map<String, String>? = null
        var accountRefusals: Map<String, String>? = null
        var retention: RetentionNotice? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    language = decodeStringElement(descriptor, 0)
                    seen1 = seen1 or 1
                }
                1 -> {
                    // me, exports and accountRefusals are string-to-string maps, decoded with the
                    // shared string map serializer.
                    me = decodeSerializableElement(descriptor, 1, stringMapSerializer, me)
                    seen1 = seen1 or 2
                }
                2 -> {
                    exports = decodeSerializableElement(descriptor, 2, stringMapSerializer, exports)
                    seen1 = seen1 or 4
                }
                3 -> {
                    accountRefusals = decodeSerializableElement(descriptor, 3, stringMapSerializer, accountRefusals)
                    seen1 = seen1 or 8
                }
                4 -> {
                    // RetentionNoticeSerializer also appears at index 4 of childSerializers.
                    retention = decodeSerializableElement(descriptor, 4, RetentionNoticeSerializer, retention)
                    seen1 = seen1 or 16
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // A missing key is reported as a MissingFieldException; seen1 records what was read.
        MeCopy(
            language ?: throw MissingFieldException("language", descriptor.serialName),
            me ?: throw MissingFieldException("me", descriptor.serialName),
            exports ?: throw MissingFieldException("exports", descriptor.serialName),
            accountRefusals ?: throw MissingFieldException("account_refusals", descriptor.serialName),
            retention ?: throw MissingFieldException("retention", descriptor.serialName),
        )
    }

    /**
     * Writes every element without a null or default check, because all five are declared
     * required.
     */
    override fun serialize(encoder: Encoder, value: MeCopy) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.language)
        encodeSerializableElement(
            descriptor,
            1,
            stringMapSerializer,
            value.me,
        )
        encodeSerializableElement(
            descriptor,
            2,
            stringMapSerializer,
            value.exports,
        )
        encodeSerializableElement(
            descriptor,
            3,
            stringMapSerializer,
            value.accountRefusals,
        )
        // retention is written last, matching its index 4 in the descriptor.
        encodeSerializableElement(descriptor, 4, RetentionNoticeSerializer, value.retention)
    }

    /**
     * The order of elements here defines the indices that both loops and childSerializers use.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.MeCopy", this, 5).apply {
            addElement("language", false)
            addElement("me", false)
            addElement("exports", false)
            // Serial name account_refusals feeds accountRefusals, and the MissingFieldException
            // for it uses this serial name.
            addElement("account_refusals", false)
            addElement("retention", false)
        }

    /**
     * Indices 1 to 3 reuse the shared string map serializer, and these must stay aligned with the
     * descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        stringMapSerializer,
        stringMapSerializer,
        stringMapSerializer,
        RetentionNoticeSerializer,
    )
}
