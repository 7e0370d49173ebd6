// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import java.util.UUID
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import app.network.UuidSerializer

/**
 * Converts AgentLink to and from a structure of two elements: type, which is required, and id, an
 * optional nullable UUID. Indices 0 and 1 follow the descriptor order, and childSerializers,
 * deserialize and serialize must keep that same order.
 */
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object AgentLinkSerializer : GeneratedSerializer<AgentLink> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.AgentLink") {
        element("type", String.serializer().descriptor)
        // Marked optional, so input may leave id out; deserialize then passes null to the
        // constructor.
        element("id", UuidSerializer.nullable.descriptor, isOptional = true)
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), UuidSerializer.nullable)

    override fun deserialize(decoder: Decoder): AgentLink {
        val compositeDecoder = decoder.beginStructure(descriptor)
        
        var type: String? = null
        var id: UUID? = null
        var decodeInputCount = 0    // one bit per decoded element
        var loopIndex = 0
        
        while (true) {
            // Returns the next element's index or DECODE_DONE; any index other than 0 or 1 ends in
            // UnknownFieldException.
            loopIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (loopIndex) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    type = compositeDecoder.decodeStringElement(descriptor, 0)
                    decodeInputCount = decodeInputCount or (0x1)
                }
                1 -> {
                    // If id appears twice, the later decode overwrites the variable.
                    id = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, UuidSerializer, id)
                    decodeInputCount = decodeInputCount or (0x2)
                }
                else -> throw UnknownFieldException(loopIndex)
            }
        }
        
        compositeDecoder.endStructure(descriptor)
        
        // Only bit 0x1 (type) is required. Example: input with only id gives mask 0x2; 0x2 and 0x1
        // is 0, so the missing-field exception names type.
        if ((decodeInputCount and 0x1) != 0x1) {
            throwMissingFieldException(decodeInputCount, 0x1, descriptor)
        }
        
        // type!! cannot throw here, because the mask check above has proven that element 0 was
        // decoded.
        return AgentLink(
            type = type!!,
            id = id,
        )
    }

    override fun serialize(encoder: Encoder, value: AgentLink) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        
        compositeEncoder.encodeStringElement(descriptor, 0, value.type)
        // A null id is left out unless the format asks for defaults to be encoded; a non-null id
        // is always written.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || value.id != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 1, UuidSerializer, value.id)
        }
        
        compositeEncoder.endStructure(descriptor)
    }
}
