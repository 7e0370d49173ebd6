/*
 * Maps an integer id to one value, built inside invoke on each call. The value is usually a list
 * serializer, but can also be an enum serializer obtained from nc.q0_2.d, a Unit descriptor, a
 * sorted country list, or a value read from another object. Because the class is a no-argument
 * function type, a holder calls it to get the chosen value as Any?. The id is its only state, and
 * nothing is cached here.
 */
package app.models

import app.startup.Country
import app.onboarding.EmploymentType
import app.onboarding.OnboardingAnswer
import app.onboarding.OnboardingQuestion
import app.onboarding.Route
import java.util.Locale
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.StructureKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

/** Lazily creates the serializer, descriptor or value selected by [id]. */
@OptIn(InternalSerializationApi::class)
class ProviderSwitch(val id: Int) : () -> Any? {

    /**
     * Ignores owner and selects id 15, the Unit descriptor.
     */
    constructor(owner: nc.p0_2) : this(15)

    /**
     * Ids outside 0 to 28 fall through to else, which gives the same list-of-strings serializer as
     * id 10; id 42, for example, yields ListSerializer(String.serializer()).
     */
    override fun invoke(): Any? = when (id) {
        0 -> ListSerializer(Reminder.serializer())
        1 -> ListSerializer(Proposal.serializer())
        2 -> ListSerializer(Fact.serializer())
        3 -> ListSerializer(PlanStep.serializer())
        4 -> ListSerializer(Hint.serializer())
        5 -> ListSerializer(Attachment.serializer())
        // Called with the serial name, the Precision constants, five literal names and five null
        // annotation slots; the two literal arrays have equal length.
        6 -> nc.q0_2.d(
            "nl.adapty.kit.models.Precision", Precision.values(),
            arrayOf("exact", "month", "approx", "planned", "n/a"),
            arrayOf<Array<Annotation>?>(null, null, null, null, null),
        )
        7 -> nc.q0_2.d(
            "nl.adapty.kit.models.Progress", Progress.values(),
            arrayOf("todo", "in_progress", "tracking", "later", "done", "dismissed", "proposed"),
            arrayOf<Array<Annotation>?>(null, null, null, null, null, null, null),
        )
        8 -> ListSerializer(Checkpoint.serializer())
        9 -> ListSerializer(RetentionItemSerializer)
        10 -> ListSerializer(String.serializer())
        11 -> ListSerializer(Source.serializer())
        12 -> ListSerializer(WhatIfDifferenceItem.serializer())
        13 -> ListSerializer(WhatIfDifferenceItem.serializer())
        14 -> ListSerializer(WhatIfMovedDifference.serializer())
        // A descriptor of kind OBJECT with no elements, named kotlin.Unit.
        15 -> buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT)
        // Id 16 never returns a value: error throws IllegalStateException with this message.
        16 -> error("CompositionLocal LocalLifecycleOwner not present")
        17 -> oc.c0_2.b
        18 -> oc.v_2.b
        19 -> oc.s_2.b
        20 -> oc.z_2.b
        21 -> oc.g_2.b
        22 -> nc.q0_2.d(
            "nl.adapty.kit.onboarding.EmploymentType", EmploymentType.values(),
            arrayOf("employed", "self_employed", "studying", "looking"),
            arrayOf<Array<Annotation>?>(null, null, null, null),
        )
        23 -> ListSerializer(OnboardingAnswer.serializer())
        24 -> ListSerializer(OnboardingQuestion.serializer())
        25 -> nc.q0_2.d(
            "nl.adapty.kit.onboarding.Route", Route.values(),
            arrayOf(
                "hsm", "hsm_partner", "eu", "student", "self_employed", "family_nl", "family_eu",
                "not_sure", "protection",
            ),
            arrayOf<Array<Annotation>?>(null, null, null, null, null, null, null, null, null),
        )
        26 -> {
            // Reads p0.f_2.a and discards it; the result for id 26 is always null.
            p0.f_2.a
            null
        }
        27 -> {
            // Reads p1.b_2.a before returning p1.a_2.f.
            p1.b_2.a
            p1.a_2.f
        }
        28 -> {
            // Two-letter ISO countries that have an English display name, sorted
            val isoCountries = Locale.getISOCountries()
            isoCountries.filter { it.length == 2 }
                .mapNotNull { code ->
                    val displayCountry = Locale("", code).getDisplayCountry(Locale.US)
                    // Example: code NL maps to Country(NL, Netherlands), while a code whose
                    // English name comes back empty or identical to the code is dropped. Sorting
                    // uses that name, so the order can differ from code order.
                    if (displayCountry.isEmpty() || displayCountry == code) null else Country(code, displayCountry)
                }
                .sortedBy { it.name }
        }
        else -> ListSerializer(String.serializer())
    }
}
