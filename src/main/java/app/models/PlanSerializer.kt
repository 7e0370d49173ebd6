package app.models

object PlanSerializer : kotlinx.serialization.internal.GeneratedSerializer {
    /**
     * Six required keys at positions 0..5; decode, encode and the childSerializers slots 2, 3 and
     * 5 must keep this same order.
     */
    private val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("nl.adapty.kit.models.Plan", this, 6).apply {
        k("account", false)
        k("case", false)
        k("people", false)
        k("facts", false)
        k("groups", false)
        k("coming_later", false)
    }

    override fun d(): kotlinx.serialization.descriptors.SerialDescriptor = descriptor

    /**
     * The list serializers come from Plan.childSerializers, so the !! fails if any of slots 2, 3
     * or 5 is null.
     */
    override fun b(): Array<kotlinx.serialization.KSerializer> = arrayOf(
        AccountSerializer, CaseSummarySerializer, Plan.childSerializers[2]!!.value as kotlinx.serialization.KSerializer, Plan.childSerializers[3]!!.value as kotlinx.serialization.KSerializer, GroupsSerializer, Plan.childSerializers[5]!!.value as kotlinx.serialization.KSerializer
    )

    override fun a(decoder: kotlinx.serialization.encoding.Decoder): Plan {
        var input = decoder.b(descriptor)
        var accountField: Account? = null
        var caseField: CaseSummary? = null
        var peopleField: List<AskPerson>? = null
        var factsField: List<Fact>? = null
        var groupsField: Groups? = null
        var comingLaterField: List<Fact>? = null
        var decoding = true
        while (decoding) {
            when (val fieldIndex = input.k(descriptor)) {
                -1 -> {
                    // no more fields
                    decoding = false
                }

                0 -> {
                    accountField = input.l(descriptor, 0, AccountSerializer, accountField) as Account
                }

                1 -> {
                    caseField = input.l(descriptor, 1, CaseSummarySerializer, caseField) as CaseSummary
                }

                2 -> {
                    peopleField = input.l(descriptor, 2, Plan.childSerializers[2]!!.value as kotlinx.serialization.KSerializer, peopleField) as List<AskPerson>
                }

                3 -> {
                    factsField = input.l(descriptor, 3, Plan.childSerializers[3]!!.value as kotlinx.serialization.KSerializer, factsField) as List<Fact>
                }

                4 -> {
                    groupsField = input.l(descriptor, 4, GroupsSerializer, groupsField) as Groups
                }

                5 -> {
                    // comingLater has the same List<Fact> type as facts but is read through its
                    // own slot 5.
                    comingLaterField = input.l(descriptor, 5, Plan.childSerializers[5]!!.value as kotlinx.serialization.KSerializer, comingLaterField) as List<Fact>
                }

                else -> {
                    // An index other than -1 or 0..5 is rejected by throwing.
                    throw kotlinx.serialization.UnknownFieldException(fieldIndex)
                }
            }
        }
        input.a(descriptor)
        // The JSON key "case" fills caseSummary; a missing required key makes its !! throw instead
        // of building a partial Plan.
        return Plan(
            account = accountField!!,
            caseSummary = caseField!!,
            people = peopleField!!,
            facts = factsField!!,
            groups = groupsField!!,
            comingLater = comingLaterField!!
        )
    }

    override fun c(encoder: kotlinx.serialization.encoding.Encoder, value: Any) {
        value as Plan
        var output = encoder.b(descriptor)
        output.f(descriptor, 0, AccountSerializer, value.account)
        // Fields are written in the descriptor's order 0..5, the same indices decode expects.
        output.f(descriptor, 1, CaseSummarySerializer, value.caseSummary)
        output.f(descriptor, 2, Plan.childSerializers[2]!!.value as kotlinx.serialization.KSerializer, value.people)
        output.f(descriptor, 3, Plan.childSerializers[3]!!.value as kotlinx.serialization.KSerializer, value.facts)
        output.f(descriptor, 4, GroupsSerializer, value.groups)
        output.f(descriptor, 5, Plan.childSerializers[5]!!.value as kotlinx.serialization.KSerializer, value.comingLater)
        output.a(descriptor)
    }
}
