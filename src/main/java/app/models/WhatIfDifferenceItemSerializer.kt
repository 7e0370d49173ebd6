/*
 * Hand-written kotlinx.serialization serializer for WhatIfDifferenceItem that uses
 * library-internal Boolean and String serializers under the file-level suppressions. deserialize
 * reads obligation_id, title, due_on and estimated by index, setting bits 1, 2, 4 and 8 of seen1.
 * It does no missing-field check of its own and instead passes seen1 and the possibly null values
 * to a WhatIfDifferenceItem constructor that takes the mask first. serialize always writes the id
 * and title, and writes due_on and estimated only when non-null or when defaults are encoded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.models

import app.network.UuidSerializer as UUIDSerializer
import java.util.UUID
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object WhatIfDifferenceItemSerializer : GeneratedSerializer<WhatIfDifferenceItem> {
    override fun deserialize(decoder: Decoder): WhatIfDifferenceItem = decoder.decodeStructure(descriptor) {
        var seen1 = 0
        var obligationId: UUID? = null
        var title: String? = null
        var dueOn: String? = null
        var estimated: Boolean? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    obligationId = decodeSerializableElement(descriptor, 0, UUIDSerializer, obligationId)
                    seen1 = seen1 or 1
                }
                1 -> {
                    title = decodeStringElement(descriptor, 1)
                    seen1 = seen1 or 2
                }
                2 -> {
                    dueOn = decodeNullableSerializableElement(descriptor, 2, StringSerializer, dueOn)
                    seen1 = seen1 or 4
                }
                3 -> {
                    estimated = decodeNullableSerializableElement(descriptor, 3, BooleanSerializer, estimated)
                    seen1 = seen1 or 8
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // For example, input with only obligation_id and title reaches this call with seen1 3 and
        // null dueOn and estimated.
        WhatIfDifferenceItem(seen1, obligationId, title, dueOn, estimated)
    }

    override fun serialize(encoder: Encoder, value: WhatIfDifferenceItem) = encoder.encodeStructure(descriptor) {
        // obligationId goes through the UUID serializer from app.network, imported under the
        // UUIDSerializer alias.
        encodeSerializableElement(descriptor, 0, UUIDSerializer, value.obligationId)
        encodeStringElement(descriptor, 1, value.title)
        if (shouldEncodeElementDefault(descriptor, 2) || value.dueOn != null) {
            encodeNullableSerializableElement(
                descriptor,
                2,
                StringSerializer,
                value.dueOn,
            )
        }
        if (shouldEncodeElementDefault(descriptor, 3) || value.estimated != null) {
            encodeNullableSerializableElement(
                descriptor,
                3,
                BooleanSerializer,
                value.estimated,
            )
        }
    }

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.WhatIfResult.Difference.Item", this, 4).apply {
            addElement("obligation_id", false)
            addElement("title", false)
            addElement("due_on", true)
            addElement("estimated", true)
        }

    /**
     * Index order must match the descriptor, and the two optional fields get nullable serializers.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        UUIDSerializer,
        StringSerializer,
        StringSerializer.nullable,
        BooleanSerializer.nullable,
    )
}
