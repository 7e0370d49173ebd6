/*
 * Converts LetterDocument to and from a 23-element structure whose element names, by index, are
 * the snake_case keys of the serialized form. serialize writes id, kind, status and amounts every
 * time, and writes each nullable element only when it is non-null or when the format asks for
 * defaults. deserialize accepts elements in whatever order the decoder yields them, records each
 * one as a bit in a mask and fails if a required one is absent. The descriptor, childSerializers,
 * both methods and the lazySerializers slots all share one index numbering, so adding or moving an
 * element means updating all of them, along with the array size and the element's bit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.models

import app.network.UuidSerializer
import java.util.UUID
import app.models.LetterChange as ChangeDelta
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * The unchecked suppression covers the casts of lazySerializers slots from KSerializer<*> back to
 * their concrete generic types, which erasure keeps the JVM from checking at runtime.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object LetterDocumentSerializer : GeneratedSerializer<LetterDocument> {
    /** Serializers of amounts (11), fields (16) and changes (22); the other slots are not used. */
    private val lazySerializers: Array<Lazy<KSerializer<*>>> = Array(23) { index ->
        lazy<KSerializer<*>> {
            // Each slot builds its serializer only on the first read of its value; reading any
            // slot other than 11, 16 or 22 throws IndexOutOfBoundsException, so only those three
            // indexes may be read.
            when (index) {
                11 -> ListSerializer(AmountSerializer)
                16 -> MapSerializer(String.serializer(), String.serializer())
                22 -> ListSerializer(LetterChangeSerializer)
                else -> throw IndexOutOfBoundsException("no serializer at $index")
            }
        }
    }

    /**
     * Built while the object initializes, by calling childSerializers, which reads
     * lazySerializers; Kotlin runs object property initializers in declaration order, so
     * lazySerializers must stay declared above this property or the array would still be null
     * here.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("nl.adapty.kit.models.LetterDocument") {
        val children = childSerializers()
        element("id", children[0].descriptor, isOptional = false)
        element("kind", children[1].descriptor, isOptional = false)
        element("status", children[2].descriptor, isOptional = false)
        element("sender", children[3].descriptor, isOptional = true)
        element("letter_type", children[4].descriptor, isOptional = true)
        element("letter_type_name", children[5].descriptor, isOptional = true)
        element("topic", children[6].descriptor, isOptional = true)
        element("reference", children[7].descriptor, isOptional = true)
        element("issued_on", children[8].descriptor, isOptional = true)
        element("deadline", children[9].descriptor, isOptional = true)
        element("deadline_basis", children[10].descriptor, isOptional = true)
        // amounts is the only collection element that is required and non-null; fields and changes
        // are optional and nullable.
        element("amounts", children[11].descriptor, isOptional = false)
        element("language", children[12].descriptor, isOptional = true)
        element("page_count", children[13].descriptor, isOptional = true)
        element("media_kind", children[14].descriptor, isOptional = true)
        element("created_at", children[15].descriptor, isOptional = true)
        element("fields", children[16].descriptor, isOptional = true)
        element("summary_key", children[17].descriptor, isOptional = true)
        element("summary", children[18].descriptor, isOptional = true)
        element("summary_nl", children[19].descriptor, isOptional = true)
        element("checked_note", children[20].descriptor, isOptional = true)
        element("hidden", children[21].descriptor, isOptional = true)
        element("changes", children[22].descriptor, isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: LetterDocument) {
        var serializers = lazySerializers
        var composite: CompositeEncoder = encoder.beginStructure(descriptor)
        // The three required scalar elements are written unconditionally in index order, and the
        // UUID goes through UuidSerializer instead of a string element.
        composite.encodeSerializableElement(descriptor, 0, UuidSerializer, value.id)
        composite.encodeStringElement(descriptor, 1, value.kind)
        composite.encodeStringElement(descriptor, 2, value.status)
        // This pattern repeats for every nullable element: a null sender is left out entirely
        // under a format that skips defaults, and deserialize then leaves sender null because its
        // local starts as null.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.sender != null) composite.encodeNullableSerializableElement(
            descriptor,
            3,
            String.serializer(),
            value.sender
        )
        if (composite.shouldEncodeElementDefault(descriptor, 4) || value.letterType != null) composite.encodeNullableSerializableElement(
            descriptor,
            4,
            String.serializer(),
            value.letterType
        )
        if (composite.shouldEncodeElementDefault(descriptor, 5) || value.letterTypeName != null) composite.encodeNullableSerializableElement(
            descriptor,
            5,
            String.serializer(),
            value.letterTypeName
        )
        if (composite.shouldEncodeElementDefault(descriptor, 6) || value.topic != null) composite.encodeNullableSerializableElement(
            descriptor,
            6,
            String.serializer(),
            value.topic
        )
        if (composite.shouldEncodeElementDefault(descriptor, 7) || value.reference != null) composite.encodeNullableSerializableElement(
            descriptor,
            7,
            String.serializer(),
            value.reference
        )
        if (composite.shouldEncodeElementDefault(descriptor, 8) || value.issuedOn != null) composite.encodeNullableSerializableElement(
            descriptor,
            8,
            String.serializer(),
            value.issuedOn
        )
        if (composite.shouldEncodeElementDefault(descriptor, 9) || value.deadline != null) composite.encodeNullableSerializableElement(
            descriptor,
            9,
            String.serializer(),
            value.deadline
        )
        if (composite.shouldEncodeElementDefault(descriptor, 10) || value.deadlineBasis != null) composite.encodeNullableSerializableElement(
            descriptor,
            10,
            String.serializer(),
            value.deadlineBasis
        )
        // amounts is written even when the list is empty; slot 11 holds a list serializer over
        // AmountSerializer, cast to the element type used here.
        composite.encodeSerializableElement(
            descriptor,
            11,
            serializers[11].value as KSerializer<List<Amount?>>,
            value.amounts
        )
        if (composite.shouldEncodeElementDefault(descriptor, 12) || value.language != null) composite.encodeNullableSerializableElement(
            descriptor,
            12,
            String.serializer(),
            value.language
        )
        // pageCount is the only numeric element, so it uses Int.serializer() instead of the String
        // serializer.
        if (composite.shouldEncodeElementDefault(descriptor, 13) || value.pageCount != null) composite.encodeNullableSerializableElement(
            descriptor,
            13,
            Int.serializer(),
            value.pageCount
        )
        if (composite.shouldEncodeElementDefault(descriptor, 14) || value.mediaKind != null) composite.encodeNullableSerializableElement(
            descriptor,
            14,
            String.serializer(),
            value.mediaKind
        )
        if (composite.shouldEncodeElementDefault(descriptor, 15) || value.createdAt != null) composite.encodeNullableSerializableElement(
            descriptor,
            15,
            String.serializer(),
            value.createdAt
        )
        // Only the map may be null; its values are non-null String.
        if (composite.shouldEncodeElementDefault(descriptor, 16) || value.fields != null) composite.encodeNullableSerializableElement(
            descriptor,
            16,
            serializers[16].value as KSerializer<Map<String, String>>,
            value.fields
        )
        if (composite.shouldEncodeElementDefault(descriptor, 17) || value.summaryKey != null) composite.encodeNullableSerializableElement(
            descriptor,
            17,
            String.serializer(),
            value.summaryKey
        )
        if (composite.shouldEncodeElementDefault(descriptor, 18) || value.summary != null) composite.encodeNullableSerializableElement(
            descriptor,
            18,
            String.serializer(),
            value.summary
        )
        if (composite.shouldEncodeElementDefault(descriptor, 19) || value.summaryNl != null) composite.encodeNullableSerializableElement(
            descriptor,
            19,
            String.serializer(),
            value.summaryNl
        )
        if (composite.shouldEncodeElementDefault(descriptor, 20) || value.checkedNote != null) composite.encodeNullableSerializableElement(
            descriptor,
            20,
            String.serializer(),
            value.checkedNote
        )
        // hidden is written directly with LetterDocumentHiddenSerializer rather than through a
        // lazySerializers slot.
        if (composite.shouldEncodeElementDefault(descriptor, 21) || value.hidden != null) composite.encodeNullableSerializableElement(
            descriptor,
            21,
            LetterDocumentHiddenSerializer,
            value.hidden
        )
        // changes uses slot 22, a list serializer over LetterChangeSerializer, written here under
        // the import alias ChangeDelta.
        if (composite.shouldEncodeElementDefault(descriptor, 22) || value.changes != null) composite.encodeNullableSerializableElement(
            descriptor,
            22,
            serializers[22].value as KSerializer<List<ChangeDelta?>>,
            value.changes
        )
        // endStructure closes the structure opened by beginStructure and must follow every element
        // write.
        composite.endStructure(descriptor)
    }

    /**
     * Every field starts as null, so an element missing from the input stays null, and each field
     * is filled as its index arrives.
     */
    override fun deserialize(decoder: Decoder): LetterDocument {
        var composite: CompositeDecoder = decoder.beginStructure(descriptor)
        var serializers = lazySerializers
        // seen gets bit 1 shl i once element i has been decoded; for example, after id, status and
        // amounts it holds 0x1 or 0x4 or 0x800 = 0x805.
        var seen = 0
        var uuid: UUID? = null
        var kind: String? = null
        var status: String? = null
        var sender: String? = null
        var letterType: String? = null
        var letterTypeName: String? = null
        var topic: String? = null
        var reference: String? = null
        var issuedOn: String? = null
        var deadline: String? = null
        var deadlineBasis: String? = null
        var amounts: List<Amount?>? = null
        var language: String? = null
        var pageCount: Int? = null
        var mediaKind: String? = null
        var createdAt: String? = null
        var fieldValues: Map<String, String>? = null
        var summaryKey: String? = null
        var summary: String? = null
        var summaryNl: String? = null
        var checkedNote: String? = null
        var hidden: HiddenData? = null
        var changes: List<ChangeDelta?>? = null
        var loop = true
        while (loop) {
            // -1 ends the loop; any other index that is not 0 to 22, including the decoder's
            // negative codes, is rejected with UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> loop = false
                0 -> {
                    uuid = composite.decodeSerializableElement(descriptor, 0, UuidSerializer, uuid)
                    seen = seen or 0x1
                }
                1 -> {
                    kind = composite.decodeStringElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    status = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    sender = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), sender)
                    seen = seen or 0x8
                }
                4 -> {
                    letterType = composite.decodeNullableSerializableElement(descriptor, 4, String.serializer(), letterType)
                    seen = seen or 0x10
                }
                5 -> {
                    letterTypeName = composite.decodeNullableSerializableElement(descriptor, 5, String.serializer(), letterTypeName)
                    seen = seen or 0x20
                }
                6 -> {
                    topic = composite.decodeNullableSerializableElement(descriptor, 6, String.serializer(), topic)
                    seen = seen or 0x40
                }
                7 -> {
                    reference = composite.decodeNullableSerializableElement(descriptor, 7, String.serializer(), reference)
                    seen = seen or 0x80
                }
                8 -> {
                    issuedOn = composite.decodeNullableSerializableElement(descriptor, 8, String.serializer(), issuedOn)
                    seen = seen or 0x100
                }
                9 -> {
                    deadline = composite.decodeNullableSerializableElement(descriptor, 9, String.serializer(), deadline)
                    seen = seen or 0x200
                }
                10 -> {
                    deadlineBasis = composite.decodeNullableSerializableElement(descriptor, 10, String.serializer(), deadlineBasis)
                    seen = seen or 0x400
                }
                11 -> {
                    // amounts is decoded with the non-nullable list serializer from slot 11, which
                    // matches its required, non-null element.
                    amounts = composite.decodeSerializableElement(
                        descriptor,
                        11,
                        serializers[11].value as KSerializer<List<Amount?>>,
                        amounts
                    )
                    seen = seen or 0x800
                }
                12 -> {
                    language = composite.decodeNullableSerializableElement(descriptor, 12, String.serializer(), language)
                    seen = seen or 0x1000
                }
                13 -> {
                    pageCount = composite.decodeNullableSerializableElement(descriptor, 13, Int.serializer(), pageCount)
                    seen = seen or 0x2000
                }
                14 -> {
                    mediaKind = composite.decodeNullableSerializableElement(descriptor, 14, String.serializer(), mediaKind)
                    seen = seen or 0x4000
                }
                15 -> {
                    createdAt = composite.decodeNullableSerializableElement(descriptor, 15, String.serializer(), createdAt)
                    seen = seen or 0x8000
                }
                16 -> {
                    // fields is read through slot 16, wrapped as nullable by the decode call, so
                    // an explicit null value yields a null map.
                    fieldValues = composite.decodeNullableSerializableElement(
                        descriptor,
                        16,
                        serializers[16].value as KSerializer<Map<String, String>>,
                        fieldValues
                    )
                    seen = seen or 0x10000
                }

                17 -> {
                    summaryKey = composite.decodeNullableSerializableElement(descriptor, 17, String.serializer(), summaryKey)
                    seen = seen or 0x20000
                }
                18 -> {
                    summary = composite.decodeNullableSerializableElement(descriptor, 18, String.serializer(), summary)
                    seen = seen or 0x40000
                }
                19 -> {
                    summaryNl = composite.decodeNullableSerializableElement(descriptor, 19, String.serializer(), summaryNl)
                    seen = seen or 0x80000
                }
                20 -> {
                    checkedNote = composite.decodeNullableSerializableElement(descriptor, 20, String.serializer(), checkedNote)
                    seen = seen or 0x100000
                }
                21 -> {
                    hidden = composite.decodeNullableSerializableElement(
                        descriptor,
                        21,
                        LetterDocumentHiddenSerializer,
                        hidden
                    )
                    seen = seen or 0x200000
                }

                22 -> {
                    // changes is read from slot 22 as a nullable list, in the same shape serialize
                    // writes it.
                    changes =
                        composite.decodeNullableSerializableElement(
                            descriptor,
                            22,
                            serializers[22].value as KSerializer<List<ChangeDelta?>>,
                            changes
                        )
                    seen = seen or 0x400000
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // id, kind, status and amounts must be present
        if ((seen and 0x807) != 0x807) {
            // 0x807 is 0x7 for elements 0 to 2 plus 0x800 for element 11; if amounts is absent,
            // seen may be 0x7, and 0x7 and 0x807 = 0x7, which differs from 0x807, so the thrown
            // error names the required elements whose bits are missing.
            throwMissingFieldException(seen, 0x807, descriptor)
        }
        // After the mask check none of the !! can throw. Arguments are passed positionally in
        // element index order 0 to 22, so the LetterDocument constructor must declare its
        // parameters in that same order.
        return LetterDocument(
            uuid!!, kind!!, status!!, sender, letterType, letterTypeName, topic,
            reference, issuedOn, deadline, deadlineBasis, amounts!! as List<Amount>, language, pageCount,
            mediaKind, createdAt, fieldValues, summaryKey, summary, summaryNl,
            checkedNote, hidden, changes as List<ChangeDelta>?
        )
    }

    /**
     * Returns one serializer per element index, which the descriptor reads its element descriptors
     * from; nullable elements are wrapped with .nullable so their descriptors are marked nullable,
     * while slots 0, 1, 2 and 11 stay non-null.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        var serializers = lazySerializers
        // Every index from 0 to 22 must be set before the cast on return, because the descriptor
        // reads an element descriptor from each one.
        var array = arrayOfNulls<KSerializer<*>>(23)
        array[0] = UuidSerializer
        array[1] = String.serializer()
        array[2] = String.serializer()
        array[3] = String.serializer().nullable
        array[4] = String.serializer().nullable
        array[5] = String.serializer().nullable
        array[6] = String.serializer().nullable
        array[7] = String.serializer().nullable
        array[8] = String.serializer().nullable
        array[9] = String.serializer().nullable
        array[10] = String.serializer().nullable
        array[11] = serializers[11].value as KSerializer<*>
        array[12] = String.serializer().nullable
        array[13] = Int.serializer().nullable
        array[14] = String.serializer().nullable
        array[15] = String.serializer().nullable
        array[16] = (serializers[16].value as KSerializer<Map<String, String>>).nullable
        array[17] = String.serializer().nullable
        array[18] = String.serializer().nullable
        array[19] = String.serializer().nullable
        array[20] = String.serializer().nullable
        array[21] = LetterDocumentHiddenSerializer.nullable
        array[22] = (serializers[22].value as KSerializer<List<ChangeDelta?>>).nullable
        return array as Array<KSerializer<*>>
    }
}
