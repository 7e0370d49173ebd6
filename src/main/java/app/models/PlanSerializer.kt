/*
 * Reads and writes Plan as six required keys, account, case, people, facts, groups and
 * coming_later, at indices 0 through 5. The three list fields use serializers held in a private
 * lazy array indexed by element index, so slots 2, 3 and 5 are filled while 0, 1 and 4 stay null.
 * The other three fields use Account.serializer(), CaseSummary.serializer() and GroupsSerializer
 * directly. deserialize collects each key into a nullable local in any order and builds Plan only
 * after endStructure, while serialize writes all six elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.models

object PlanSerializer : kotlinx.serialization.internal.GeneratedSerializer<Plan> {
    /**
     * Each list serializer is cast to List<Any?> so that one array type can hold all three;
     * deserialize casts the results back to their element types. Plain lazy is synchronized, so
     * each serializer is built once on first use.
     */
    private val childSerializers: Array<Lazy<kotlinx.serialization.KSerializer<List<Any?>>>?> = arrayOf(
        null, null,
        lazy { kotlinx.serialization.builtins.ListSerializer(KnownPerson.serializer()) as kotlinx.serialization.KSerializer<List<Any?>> },
        lazy { kotlinx.serialization.builtins.ListSerializer(Fact.serializer()) as kotlinx.serialization.KSerializer<List<Any?>> },
        null,
        lazy { kotlinx.serialization.builtins.ListSerializer(ComingLater.serializer()) as kotlinx.serialization.KSerializer<List<Any?>> },
    )

    /**
     * The count 6 must equal the number of addElement calls. The key "case" fills the caseSummary
     * property.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.Plan", this, 6).apply {
        addElement("account", false)
        addElement("case", false)
        addElement("people", false)
        addElement("facts", false)
        addElement("groups", false)
        addElement("coming_later", false)
    }

    /**
     * The list serializers come from childSerializers, so the !! fails if any of slots 2, 3
     * or 5 is null.
     */
    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> = arrayOf(
        Account.serializer(), CaseSummary.serializer(), childSerializers[2]!!.value, childSerializers[3]!!.value, GroupsSerializer, childSerializers[5]!!.value
    )

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Plan {
        var input = decoder.beginStructure(descriptor)
        var accountField: Account? = null
        var caseField: CaseSummary? = null
        var peopleField: List<KnownPerson>? = null
        var factsField: List<Fact>? = null
        var groupsField: Groups? = null
        var comingLaterField: List<ComingLater>? = null
        var decoding = true
        while (decoding) {
            when (val fieldIndex = input.decodeElementIndex(descriptor)) {
                -1 -> {
                    // no more fields
                    decoding = false
                }

                0 -> {
                    // No cast is needed here because Account.serializer() already has the field's
                    // type, unlike the list slots.
                    accountField = input.decodeSerializableElement(descriptor, 0, Account.serializer(), accountField)
                }

                1 -> {
                    caseField = input.decodeSerializableElement(descriptor, 1, CaseSummary.serializer(), caseField)
                }

                2 -> {
                    // The cast back to List<KnownPerson> is unchecked; it relies on slot 2 holding
                    // the KnownPerson list serializer.
                    peopleField = input.decodeSerializableElement(descriptor, 2, childSerializers[2]!!.value, peopleField) as List<KnownPerson>
                }

                3 -> {
                    factsField = input.decodeSerializableElement(descriptor, 3, childSerializers[3]!!.value, factsField) as List<Fact>
                }

                4 -> {
                    // groups uses GroupsSerializer directly, which is why slot 4 of the lazy array
                    // stays null.
                    groupsField = input.decodeSerializableElement(descriptor, 4, GroupsSerializer, groupsField)
                }

                5 -> {
                    // comingLater is read through its own slot 5.
                    comingLaterField = input.decodeSerializableElement(descriptor, 5, childSerializers[5]!!.value, comingLaterField) as List<ComingLater>
                }

                else -> {
                    // Any index beyond 5 means the decoder reported an element the descriptor does
                    // not define.
                    throw kotlinx.serialization.UnknownFieldException(fieldIndex)
                }
            }
        }
        // endStructure runs before any missing-key check, so a payload without "facts" is read to
        // its end and then fails on facts.
        input.endStructure(descriptor)
        // The JSON key "case" fills caseSummary; a missing required key throws MissingFieldException
        // instead of building a partial Plan.
        return Plan(
            account = accountField ?: throw kotlinx.serialization.MissingFieldException("account", descriptor.serialName),
            caseSummary = caseField ?: throw kotlinx.serialization.MissingFieldException("case", descriptor.serialName),
            people = peopleField ?: throw kotlinx.serialization.MissingFieldException("people", descriptor.serialName),
            facts = factsField ?: throw kotlinx.serialization.MissingFieldException("facts", descriptor.serialName),
            groups = groupsField ?: throw kotlinx.serialization.MissingFieldException("groups", descriptor.serialName),
            comingLater = comingLaterField ?: throw kotlinx.serialization.MissingFieldException("coming_later", descriptor.serialName)
        )
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Plan) {
        var output = encoder.beginStructure(descriptor)
        output.encodeSerializableElement(descriptor, 0, Account.serializer(), value.account)
        output.encodeSerializableElement(descriptor, 1, CaseSummary.serializer(), value.caseSummary)
        // Every element is written unconditionally, since none is marked optional in the
        // descriptor.
        output.encodeSerializableElement(descriptor, 2, childSerializers[2]!!.value, value.people)
        output.encodeSerializableElement(descriptor, 3, childSerializers[3]!!.value, value.facts)
        output.encodeSerializableElement(descriptor, 4, GroupsSerializer, value.groups)
        output.encodeSerializableElement(descriptor, 5, childSerializers[5]!!.value, value.comingLater)
        output.endStructure(descriptor)
    }
}
