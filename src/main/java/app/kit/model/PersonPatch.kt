/*
 * Partial update for a person where every field is nullable and defaults to null, so a patch can
 * carry any subset of in_netherlands, birth details and facts. PersonPatchSerializer encodes it
 * and reads the facts list serializer from index 4 of the companion array.
 */
package app.kit.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = PersonPatchSerializer::class)
data class PersonPatch(
    @SerialName("in_netherlands") val inNetherlands: Boolean? = null,
    @SerialName("birth_month") val birthMonth: Int? = null,
    @SerialName("birth_year") val birthYear: Int? = null,
    @SerialName("birth_precision") val birthPrecision: String? = null,
    val facts: List<FactPatch>? = null,
) {
    /**
     * Only slot 4 is filled, matching the facts element index in PersonPatchSerializer.
     */
    companion object {
        // Per-element serializers created on first use; only facts needs one
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<List<FactPatch>>>?> =
            arrayOf(null, null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FactPatchSerializer) })
    }
}
