package app.models

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * A curated contact list: a title, a lead text and its entries.
 */
@Serializable
data class HandOff (
    val title: String,
    val lead: String,
    val entries: List<ContactEntry>,
) {
    /**
     * Indexed by element position. Only entries, at index 2, needs a list serializer. PUBLICATION
     * mode may build it more than once under a race, but one instance is kept.
     */
    companion object {
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(null, null,
            lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(ContactEntry.serializer()) },
        )
    }
}
