/*
 * Request body for adding a person, where relation defaults to child and in_netherlands must be
 * supplied, while birth month, year, precision and a list of FactPatch entries are optional.
 * NewPersonRequestSerializer encodes it and takes the facts list serializer from the companion
 * array.
 */
package app.kit.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable(with = NewPersonRequestSerializer::class)
data class NewPersonRequest(
    val relation: String = "child",
    @SerialName("in_netherlands") val inNetherlands: Boolean,
    @SerialName("birth_month") val birthMonth: Int? = null,
    @SerialName("birth_year") val birthYear: Int? = null,
    @SerialName("birth_precision") val birthPrecision: String? = null,
    val facts: List<FactPatch>? = null,
) {
    /**
     * Index 5 of the array lines up with the facts element in the serializer's descriptor, and the
     * other slots stay null.
     */
    companion object {
        // Per-element serializers created on first use; only facts needs one
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<List<FactPatch>>>?> =
            arrayOf(null, null, null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(FactPatchSerializer) })
    }
}
