// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

/**
 * Serializer for WhatIfResult with three required elements. The two nested objects use
 * HypotheticalSerializer and WhatIfDifferenceSerializer, and saved is a Boolean. Decoding throws
 * unless all three appear, and encoding always writes all three.
 */
@OptIn(InternalSerializationApi::class)
object WhatIfResultSerializer : GeneratedSerializer<WhatIfResult> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.WhatIfResult", this, 3).apply {
            addElement("hypothetical", false); addElement("difference", false); addElement("saved", false)
        }
    override fun deserialize(decoder: Decoder): WhatIfResult {
        val d = decoder.beginStructure(descriptor)
        var hypothetical: Hypothetical? = null
        var difference: Difference? = null
        // saved starts as false. If the key is absent, the check below throws before this value is
        // used.
        var saved = false
        // One bit per field index that was read.
        var seen = 0
        loop@ while (true) {
            when (val i = d.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> { hypothetical = d.decodeSerializableElement(descriptor, 0, HypotheticalSerializer, hypothetical); seen = seen or (1 shl 0) }
                // difference is decoded with WhatIfDifferenceSerializer. It is the same serializer
                // listed at childSerializers index 1 and used in serialize, and all three must
                // stay in step.
                1 -> { difference = d.decodeSerializableElement(descriptor, 1, WhatIfDifferenceSerializer, difference); seen = seen or (1 shl 1) }
                2 -> { saved = d.decodeBooleanElement(descriptor, 2); seen = seen or (1 shl 2) }
                else -> throw UnknownFieldException(i)
            }
        }
        d.endStructure(descriptor)
        // 7 is bits 0 to 2, one per element. For example, input without saved gives seen = 3 and
        // throws.
        if (seen != 7) kotlinx.serialization.internal.throwMissingFieldException(seen, 7, descriptor)
        return WhatIfResult(hypothetical!!, difference!!, saved)
    }
    /**
     * The entries follow descriptor order: hypothetical, difference, then saved.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(HypotheticalSerializer, WhatIfDifferenceSerializer, Boolean.serializer())
    override fun serialize(encoder: Encoder, value: WhatIfResult) {
        val e = encoder.beginStructure(descriptor)
        e.encodeSerializableElement(descriptor, 0, HypotheticalSerializer, value.hypothetical)
        e.encodeSerializableElement(descriptor, 1, WhatIfDifferenceSerializer, value.difference)
        // saved is written even when it is false, because the element has no default to skip.
        e.encodeBooleanElement(descriptor, 2, value.saved)
        e.endStructure(descriptor)
    }
}
