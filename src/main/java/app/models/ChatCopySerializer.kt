// UnknownFieldException and PluginGeneratedSerialDescriptor are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * Converts ChatCopy to and from six elements, all required: language, chat (a string-to-string
 * map), refusals (a string-to-Refusal map using ChatCopyRefusalSerializer), ai_notice, not_covered
 * and hand_off. The descriptor order fixes indices 0 to 5, and childSerializers, deserialize and
 * serialize must use the same indices.
 */
@OptIn(InternalSerializationApi::class)
public object ChatCopySerializer : GeneratedSerializer<ChatCopy> {
    /**
     * The map serializers are built once and shared. In PUBLICATION mode, concurrent first
     * accesses may each run the initializer, but all readers see a single published instance.
     */
    private val chatSerializer: Lazy<KSerializer<Map<String, String>>> =
        lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), String.serializer()) }

    private val refusalsSerializer: Lazy<KSerializer<Map<String, Refusal>>> =
        lazy(LazyThreadSafetyMode.PUBLICATION) { MapSerializer(String.serializer(), ChatCopyRefusalSerializer) }

    /**
     * The lazy fields are declared above this property, so they are already initialized when this
     * initializer reads their values. Moving them below it would leave them null during object
     * initialization.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.ChatCopy") {
        element("language", String.serializer().descriptor)
        element("chat", chatSerializer.value.descriptor)
        element("refusals", refusalsSerializer.value.descriptor)
        element("ai_notice", AINotice.serializer().descriptor)
        // not_covered uses NotCoveredSerializer directly, while ai_notice and hand_off use the
        // serializers their own classes provide.
        element("not_covered", NotCoveredSerializer.descriptor)
        element("hand_off", HandOff.serializer().descriptor)
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        chatSerializer.value,
        refusalsSerializer.value,
        AINotice.serializer(),
        NotCoveredSerializer,
        HandOff.serializer(),
    )

    override fun deserialize(decoder: Decoder): ChatCopy {
        val compositeDecoder = decoder.beginStructure(descriptor)
        
        var language: String? = null
        var chat: Map<String, String>? = null
        var refusals: Map<String, Refusal>? = null
        var aiNotice: AINotice? = null
        var notCovered: NotCovered? = null
        var handOff: HandOff? = null
        var decodeInputCount = 0    // one bit per decoded element
        var loopIndex = 0
        
        while (true) {
            // Elements may arrive in any order. Each branch stores its value and sets its own bit,
            // from 0x1 for language up to 0x20 for hand_off.
            loopIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (loopIndex) {
                CompositeDecoder.DECODE_DONE -> break
                0 -> {
                    language = compositeDecoder.decodeStringElement(descriptor, 0)
                    decodeInputCount = decodeInputCount or (0x1)
                }
                1 -> {
                    // The current map is passed as the previous value, so the map serializer can
                    // merge into it if chat appears more than once.
                    chat = compositeDecoder.decodeSerializableElement(descriptor, 1, chatSerializer.value, chat)
                    decodeInputCount = decodeInputCount or (0x2)
                }
                2 -> {
                    // Each Refusal value is decoded by ChatCopyRefusalSerializer inside the map
                    // serializer.
                    refusals = compositeDecoder.decodeSerializableElement(descriptor, 2, refusalsSerializer.value, refusals)
                    decodeInputCount = decodeInputCount or (0x4)
                }
                3 -> {
                    aiNotice = compositeDecoder.decodeSerializableElement(descriptor, 3, AINotice.serializer(), aiNotice)
                    decodeInputCount = decodeInputCount or (0x8)
                }
                4 -> {
                    notCovered = compositeDecoder.decodeSerializableElement(descriptor, 4, NotCoveredSerializer, notCovered)
                    decodeInputCount = decodeInputCount or (0x10)
                }
                5 -> {
                    handOff = compositeDecoder.decodeSerializableElement(descriptor, 5, HandOff.serializer(), handOff)
                    decodeInputCount = decodeInputCount or (0x20)
                }
                else -> throw UnknownFieldException(loopIndex)
            }
        }
        
        compositeDecoder.endStructure(descriptor)
        
        // Every element is required, so the mask must equal 0x3F exactly. Example: input without
        // hand_off gives 0x1F, which differs, and the exception lists hand_off as missing.
        if (decodeInputCount != 0x3F) {
            throwMissingFieldException(decodeInputCount, 0x3F, descriptor)
        }
        
        // Each !! is reached only after the 0x3F check, so every variable has been assigned by
        // this point.
        return ChatCopy(
            language = language!!,
            chat = chat!!,
            refusals = refusals!!,
            aiNotice = aiNotice!!,
            notCovered = notCovered!!,
            handOff = handOff!!,
        )
    }

    /**
     * Writes all six elements unconditionally, in index order; there are no optional elements to
     * skip.
     */
    override fun serialize(encoder: Encoder, value: ChatCopy) {
        val compositeEncoder = encoder.beginStructure(descriptor)
        
        compositeEncoder.encodeStringElement(descriptor, 0, value.language)
        compositeEncoder.encodeSerializableElement(descriptor, 1, chatSerializer.value, value.chat)
        compositeEncoder.encodeSerializableElement(descriptor, 2, refusalsSerializer.value, value.refusals)
        compositeEncoder.encodeSerializableElement(descriptor, 3, AINotice.serializer(), value.aiNotice)
        compositeEncoder.encodeSerializableElement(descriptor, 4, NotCoveredSerializer, value.notCovered)
        compositeEncoder.encodeSerializableElement(descriptor, 5, HandOff.serializer(), value.handOff)
        
        compositeEncoder.endStructure(descriptor)
    }
}
