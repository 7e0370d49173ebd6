/*
 * Serializes ObligationDetail, which combines an obligation, an optional evaluation and rule, and
 * four lists of inputs, steps, reminders and history entries. The four list serializers are
 * created lazily in a private array indexed by element position, so decoding, encoding and
 * childSerializers reach them as childSerializers[3] to [6]. deserialize fills nullable locals and
 * a seen1 bitmask, then requires every field except evaluation and rule. serialize always writes
 * obligation and the lists, and skips a null evaluation or rule unless defaults are encoded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object ObligationDetailSerializer : GeneratedSerializer<ObligationDetail> {
    /**
     * Indices 0 to 2 are null because those elements use serializer objects directly. The list
     * serializers are cast to List<Any?> so one array type holds them, and the values are cast
     * back at decode. Each lazy builds its serializer on first use in the default synchronized
     * mode.
     */
    private val childSerializers: Array<Lazy<KSerializer<List<Any?>>>?> = arrayOf(
        null, null, null,
        lazy { ListSerializer(InputRow.serializer()) as KSerializer<List<Any?>> },
        lazy { ListSerializer(Step.serializer()) as KSerializer<List<Any?>> },
        lazy { ListSerializer(Reminder.serializer()) as KSerializer<List<Any?>> },
        lazy { ListSerializer(HistoryEntry.serializer()) as KSerializer<List<Any?>> },
    )

    override fun deserialize(decoder: Decoder): ObligationDetail = decoder.decodeStructure(descriptor) {
        // Bit values are obligation 1, evaluation 2, rule 4, inputs 8, steps 16, reminders 32 and
        // history 64.
        var seen1 = 0
        var obligation: Obligation? = null
        var evaluation: Evaluation? = null
        var rule: RuleInfo? = null
        var inputs: List<InputRow>? = null
        var steps: List<Step>? = null
        var reminders: List<Reminder>? = null
        var history: List<HistoryEntry>? = null
        while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                0 -> {
                    obligation = decodeSerializableElement(descriptor, 0, ObligationSerializer, obligation)
                    seen1 = seen1 or 1
                }
                1 -> {
                    evaluation = decodeNullableSerializableElement(descriptor, 1, EvaluationSerializer, evaluation)
                    seen1 = seen1 or 2
                }
                2 -> {
                    rule = decodeNullableSerializableElement(descriptor, 2, RuleInfo.serializer(), rule)
                    seen1 = seen1 or 4
                }
                3 -> {
                    // The array's serializer types the decoded list as List<Any?>, so it is cast
                    // back to its element type.
                    inputs = decodeSerializableElement(descriptor, 3, childSerializers[3]!!.value, inputs) as List<InputRow>
                    seen1 = seen1 or 8
                }
                4 -> {
                    steps = decodeSerializableElement(descriptor, 4, childSerializers[4]!!.value, steps) as List<Step>
                    seen1 = seen1 or 16
                }
                5 -> {
                    reminders = decodeSerializableElement(descriptor, 5, childSerializers[5]!!.value, reminders) as List<Reminder>
                    seen1 = seen1 or 32
                }
                6 -> {
                    history = decodeSerializableElement(descriptor, 6, childSerializers[6]!!.value, history) as List<HistoryEntry>
                    seen1 = seen1 or 64
                }
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(index)
            }
        }
        // seen1 records which fields were really read; a missing required one throws.
        if ((seen1 and 0x79) != 0x79) kotlinx.serialization.internal.throwMissingFieldException(seen1, 0x79, descriptor)
        // The assertions rely on the 0x79 check, since 0x79 is 1 + 8 + 16 + 32 + 64. Reading
        // everything except history gives 0x3F, and 0x3F and 0x79 is 0x39, so that input throws
        // before this line. evaluation and rule pass through as null when absent.
        ObligationDetail(obligation = obligation!!, evaluation = evaluation, rule = rule, inputs = inputs!! as List<InputRow>, steps = steps!! as List<Step>, reminders = reminders!! as List<Reminder>, history = history!! as List<HistoryEntry>)
    }

    override fun serialize(encoder: Encoder, value: ObligationDetail) = encoder.encodeStructure(descriptor) {
        encodeSerializableElement(descriptor, 0, ObligationSerializer, value.obligation)
        // evaluation and rule are optional in the descriptor, so null values are skipped unless
        // the encoder writes defaults.
        if (shouldEncodeElementDefault(descriptor, 1) || value.evaluation != null) {
            encodeNullableSerializableElement(
                descriptor,
                1,
                EvaluationSerializer,
                value.evaluation,
            )
        }
        if (shouldEncodeElementDefault(descriptor, 2) || value.rule != null) {
            encodeNullableSerializableElement(
                descriptor,
                2,
                RuleInfo.serializer(),
                value.rule,
            )
        }
        // The list elements are always written, even when empty.
        encodeSerializableElement(
            descriptor,
            3,
            childSerializers[3]!!.value,
            value.inputs,
        )
        encodeSerializableElement(
            descriptor,
            4,
            childSerializers[4]!!.value,
            value.steps,
        )
        encodeSerializableElement(
            descriptor,
            5,
            childSerializers[5]!!.value,
            value.reminders,
        )
        encodeSerializableElement(
            descriptor,
            6,
            childSerializers[6]!!.value,
            value.history,
        )
    }

    /**
     * The required flags here match the 0x79 mask: only evaluation and rule are optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.ObligationDetail", this, 7).apply {
            addElement("obligation", false)
            addElement("evaluation", true)
            addElement("rule", true)
            addElement("inputs", false)
            addElement("steps", false)
            addElement("reminders", false)
            addElement("history", false)
        }

    /**
     * Inside this function, childSerializers without parentheses means the private array, so each
     * call forces the four lazies.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        ObligationSerializer,
        EvaluationSerializer.nullable,
        RuleInfo.serializer().nullable,
        childSerializers[3]!!.value,
        childSerializers[4]!!.value,
        childSerializers[5]!!.value,
        childSerializers[6]!!.value,
    )
}
