/*
 * Converts MessageList to and from a structure with one required element, messages, a list of
 * ChatMessage handled by a lazily created ListSerializer. deserialize fails unless messages was
 * decoded, and serialize always writes it.
 */
package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
public object MessageListSerializer : GeneratedSerializer<MessageList> {
    /**
     * Created once and shared. PUBLICATION mode may run the initializer on more than one thread at
     * first access, but only one result is kept. It must stay above descriptor, whose initializer
     * reads its value.
     */
    private val messagesSerializer: Lazy<KSerializer<List<ChatMessage>>> =
        lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ChatMessage.serializer()) }

    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.MessageList") {
        element("messages", messagesSerializer.value.descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(messagesSerializer.value)

    override fun deserialize(decoder: Decoder): MessageList {
        val compositeDecoder = decoder.beginStructure(descriptor)
        
        var messages: List<ChatMessage>? = null
        var decodeInputCount = 0    // one bit per decoded element
        var loopIndex = 0
        
        while (true) {
            // Only index 0 is known. The loop ends on DECODE_DONE and throws UnknownFieldException
            // for any other index.
            loopIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (loopIndex) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    // messages is passed as the previous value, so the list serializer can merge
                    // into it if the element occurs twice.
                    messages = compositeDecoder.decodeSerializableElement(descriptor, 0, messagesSerializer.value, messages)
                    decodeInputCount = decodeInputCount or (0x1)
                }
                else -> throw UnknownFieldException(loopIndex)
            }
        }
        
        compositeDecoder.endStructure(descriptor)
        
        // With only one element, the mask must be exactly 0x1; an empty structure leaves 0 and
        // throws, naming messages.
        if (decodeInputCount != 0x1) {
            throwMissingFieldException(decodeInputCount, 0x1, descriptor)
        }
        
        return MessageList(
            messages = messages!!,
        )
    }

    override fun serialize(encoder: Encoder, value: MessageList) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        
        compositeEncoder.encodeSerializableElement(descriptor, 0, messagesSerializer.value, value.messages)
        
        compositeEncoder.endStructure(descriptor)
    }
}
