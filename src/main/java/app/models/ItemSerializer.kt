/*
 * Converts Item, imported here as ObligationItem, to and from a 21-element structure keyed by
 * snake_case names such as obligation_id and due_on. Eleven elements are required and ten are
 * optional; on output the optional ones are dropped when null, or for cacheable when false, unless
 * the format asks for defaults. UUIDs go through UuidSerializer and due_on, anchor_on and
 * verified_on through VersionSerializer, an alias of DateOnlySerializer, while review_reason,
 * previous_due_on, statute and source_url stay plain strings. Index numbers tie the descriptor,
 * childSerializers, serialize and deserialize together, so they must change in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

@file:OptIn(InternalSerializationApi::class)

package app.models

import app.network.UuidSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import java.util.UUID
import app.models.Item as ObligationItem
import app.models.DateOnlySerializer as VersionSerializer

/**
 * As an object, the descriptor below is built once and reused by every serialize and deserialize
 * call.
 */
object ItemSerializer : GeneratedSerializer<ObligationItem> {
    /**
     * The boolean passed to addElement marks an element optional: true matches the keys
     * deserialize tolerates missing, false (for example rule_id at index 2) matches the ones it
     * demands.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("nl.adapty.kit.models.Item", this, 21).apply {
            addElement("obligation_id", true)
            addElement("proposal_id", true)
            addElement("rule_id", false)
            addElement("subject_id", false)
            addElement("kind", false)
            addElement("title", false)
            addElement("person", false)
            addElement("why", false)
            addElement("due_on", true)
            addElement("anchor_on", true)
            addElement("estimated", false)
            addElement("needs_review", false)
            addElement("review_reason", true)
            addElement("previous_due_on", true)
            addElement("progress", false)
            addElement("steps_done", false)
            addElement("steps_total", false)
            addElement("statute", true)
            addElement("source_url", true)
            addElement("verified_on", true)
            addElement("cacheable", true)
        }

    /**
     * Entries must line up with the descriptor indices: entry 8 is the nullable VersionSerializer
     * for due_on and entry 14 the ItemStatus serializer for progress.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            UuidSerializer.nullable,
            UuidSerializer.nullable,
            String.serializer(),
            UuidSerializer,
            String.serializer(),
            String.serializer(),
            String.serializer(),
            String.serializer(),
            VersionSerializer.nullable,
            VersionSerializer.nullable,
            Boolean.serializer(),
            Boolean.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            ItemStatus.serializer(),
            Int.serializer(),
            Int.serializer(),
            String.serializer().nullable,
            String.serializer().nullable,
            VersionSerializer.nullable,
            Boolean.serializer()
        )
    }

    /**
     * Elements are written strictly in index order 0 to 20, which keeps the key order of the
     * output stable.
     */
    override fun serialize(encoder: Encoder, value: ObligationItem) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // Optional elements are written only when they differ from their default or the format asks for defaults
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.obligationId != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                0,
                UuidSerializer.nullable,
                value.obligationId
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.proposalId != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                1,
                UuidSerializer.nullable,
                value.proposalId
            )
        }
        // Required elements from here to index 7 are written unconditionally in index order;
        // subjectId goes through UuidSerializer rather than a string encoder.
        output.encodeStringElement(descriptor, 2, value.ruleId)
        output.encodeSerializableElement(descriptor, 3, UuidSerializer, value.subjectId)
        output.encodeStringElement(descriptor, 4, value.kind)
        output.encodeStringElement(descriptor, 5, value.title)
        output.encodeStringElement(descriptor, 6, value.person)
        output.encodeStringElement(descriptor, 7, value.why)
        // dueOn and anchorOn go through the nullable VersionSerializer, so a null date is skipped
        // on output just like the UUID fields above.
        if (output.shouldEncodeElementDefault(descriptor, 8) || value.dueOn != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                8,
                VersionSerializer.nullable,
                value.dueOn
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 9) || value.anchorOn != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                9,
                VersionSerializer.nullable,
                value.anchorOn
            )
        }
        // estimated and needsReview are required booleans and are always written, even when false.
        output.encodeBooleanElement(descriptor, 10, value.estimated)
        output.encodeBooleanElement(descriptor, 11, value.needsReview)
        // reviewReason is optional even though needs_review is required; the code does not tie a
        // reason to needsReview being true.
        if (output.shouldEncodeElementDefault(descriptor, 12) || value.reviewReason != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                12,
                String.serializer().nullable,
                value.reviewReason
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 13) || value.previousDueOn != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                13,
                String.serializer().nullable,
                value.previousDueOn
            )
        }
        // progress is written through ItemStatus.serializer(), so its wire form is whatever that
        // serializer produces.
        output.encodeSerializableElement(
            descriptor,
            14,
            ItemStatus.serializer(),
            value.progress
        )
        // No relation between stepsDone and stepsTotal is checked on either side of the round
        // trip.
        output.encodeIntElement(descriptor, 15, value.stepsDone)
        output.encodeIntElement(descriptor, 16, value.stepsTotal)
        // statute, sourceUrl and verifiedOn follow the same null-skipping rule; verifiedOn uses
        // VersionSerializer while the other two are plain strings.
        if (output.shouldEncodeElementDefault(descriptor, 17) || value.statute != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                17,
                String.serializer().nullable,
                value.statute
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 18) || value.sourceUrl != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                18,
                String.serializer().nullable,
                value.sourceUrl
            )
        }
        if (output.shouldEncodeElementDefault(descriptor, 19) || value.verifiedOn != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                19,
                VersionSerializer.nullable,
                value.verifiedOn
            )
        }
        // cacheable has no null state, so false plays the role of the default: an Item with
        // cacheable false omits the key under encodeDefaults off, and deserialize restores false
        // because fieldCacheable starts as false.
        if (output.shouldEncodeElementDefault(descriptor, 20) || value.cacheable) {
            output.encodeBooleanElement(descriptor, 20, value.cacheable)
        }
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ObligationItem {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)
        // Each element gets a nullable local so that absence can be told apart from a decoded
        // value; cacheable is the exception since it falls back to false.
        var fieldObligationId: UUID? = null
        var fieldProposalId: UUID? = null
        var fieldRuleId: String? = null
        var fieldSubjectId: UUID? = null
        var fieldKind: String? = null
        var fieldTitle: String? = null
        var fieldPerson: String? = null
        var fieldWhy: String? = null
        // fieldDueOn, fieldAnchorOn and fieldVerifiedOn are typed Version, the type
        // VersionSerializer decodes into, so they pass straight to the constructor.
        var fieldDueOn: Version? = null
        var fieldAnchorOn: Version? = null
        // Required booleans and ints start as null and are checked after the loop, like the other
        // required fields.
        var fieldEstimated: Boolean? = null
        var fieldNeedsReview: Boolean? = null
        var fieldReviewReason: String? = null
        var fieldPreviousDueOn: String? = null
        var fieldProgress: ItemStatus? = null
        var fieldStepsDone: Int? = null
        var fieldStepsTotal: Int? = null
        var fieldStatute: String? = null
        var fieldSourceUrl: String? = null
        var fieldVerifiedOn: Version? = null
        var fieldCacheable = false
        var continueLoop = true
        while (continueLoop) {
            // decodeElementIndex hands back indices in input order, so keys may appear in any
            // order; an index outside 0 to 20 lands in the else branch and throws
            // UnknownFieldException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> continueLoop = false
                // For nullable elements an explicit null in the input decodes to null, which
                // leaves the field exactly as if the key were absent.
                0 -> fieldObligationId =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        UuidSerializer.nullable,
                        fieldObligationId
                    )
                1 -> fieldProposalId =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        UuidSerializer.nullable,
                        fieldProposalId
                    )
                2 -> fieldRuleId = input.decodeStringElement(descriptor, 2)
                // fieldSubjectId is passed as the previous value, as the decoder API requires; a
                // second subject_id key reassigns the local with whatever the decoder returns.
                3 -> fieldSubjectId = input.decodeSerializableElement(descriptor, 3, UuidSerializer, fieldSubjectId)
                4 -> fieldKind = input.decodeStringElement(descriptor, 4)
                5 -> fieldTitle = input.decodeStringElement(descriptor, 5)
                6 -> fieldPerson = input.decodeStringElement(descriptor, 6)
                7 -> fieldWhy = input.decodeStringElement(descriptor, 7)
                8 -> fieldDueOn =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        VersionSerializer.nullable,
                        fieldDueOn
                    )
                9 -> fieldAnchorOn =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        VersionSerializer.nullable,
                        fieldAnchorOn
                    )
                // Required booleans land in Boolean? locals, so a decoded false is still non-null
                // and passes the missing-field check.
                10 -> fieldEstimated = input.decodeBooleanElement(descriptor, 10)
                11 -> fieldNeedsReview = input.decodeBooleanElement(descriptor, 11)
                12 -> fieldReviewReason =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        12,
                        String.serializer().nullable,
                        fieldReviewReason
                    )
                // previous_due_on is decoded with the string serializer, matching serialize, so
                // its text is kept as received rather than parsed as a date.
                13 -> fieldPreviousDueOn =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        13,
                        String.serializer().nullable,
                        fieldPreviousDueOn
                    )
                14 -> fieldProgress = input.decodeSerializableElement(
                    descriptor,
                    14,
                    ItemStatus.serializer(),
                    fieldProgress
                )
                15 -> fieldStepsDone = input.decodeIntElement(descriptor, 15)
                16 -> fieldStepsTotal = input.decodeIntElement(descriptor, 16)
                17 -> fieldStatute =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        17,
                        String.serializer().nullable,
                        fieldStatute
                    )
                18 -> fieldSourceUrl =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        18,
                        String.serializer().nullable,
                        fieldSourceUrl
                    )
                19 -> fieldVerifiedOn =
                    input.decodeNullableSerializableElement(
                        descriptor,
                        19,
                        VersionSerializer.nullable,
                        fieldVerifiedOn
                    )
                20 -> fieldCacheable = input.decodeBooleanElement(descriptor, 20)
                else -> throw UnknownFieldException(index)
            }
        }
        // endStructure is called before the null checks, so the structure is finished even when a
        // required key turns out to be missing.
        input.endStructure(descriptor)
        // Arguments are positional, so their order must match ObligationItem's constructor.
        // rule_id, subject_id, kind, title, person, why, estimated, needs_review, progress,
        // steps_done and steps_total throw MissingFieldException when absent.
        return ObligationItem(
            fieldObligationId,
            fieldProposalId,
            fieldRuleId
                ?: throw MissingFieldException("rule_id", descriptor.serialName),
            fieldSubjectId ?: throw MissingFieldException("subject_id", descriptor.serialName),
            fieldKind ?: throw MissingFieldException("kind", descriptor.serialName),
            fieldTitle ?: throw MissingFieldException("title", descriptor.serialName),
            fieldPerson ?: throw MissingFieldException("person", descriptor.serialName),
            fieldWhy ?: throw MissingFieldException("why", descriptor.serialName),
            fieldDueOn,
            fieldAnchorOn,
            fieldEstimated ?: throw MissingFieldException("estimated", descriptor.serialName),
            fieldNeedsReview ?: throw MissingFieldException("needs_review", descriptor.serialName),
            fieldReviewReason,
            fieldPreviousDueOn,
            fieldProgress
                ?: throw MissingFieldException("progress", descriptor.serialName),
            fieldStepsDone ?: throw MissingFieldException("steps_done", descriptor.serialName),
            fieldStepsTotal ?: throw MissingFieldException("steps_total", descriptor.serialName),
            fieldStatute,
            fieldSourceUrl,
            fieldVerifiedOn,
            fieldCacheable
        )
    }
}
