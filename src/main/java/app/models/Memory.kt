/*
 * Serializable memory record encoded by MemorySerializer. Its companion holds one array slot per
 * constructor property, in declaration order.
 */
package app.models

import java.util.UUID
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = MemorySerializer::class)
data class Memory(
    val id: UUID,
    val key: String,
    val value: JsonValue? = null,
    val categories: List<String>,
    val expiresOn: String? = null,
    val createdAt: String,
    val preview: String
) {
    /**
     * Only slot 3, categories, holds a lazily built list-of-strings serializer; PUBLICATION mode
     * lets threads race to build it and keeps the first result.
     */
    companion object {
        // only the categories list needs its own, lazily built serializer
        val childSerializers: Array<Lazy<KSerializer<List<String>>>?> =
            arrayOf<Lazy<KSerializer<List<String>>>?>(
                null,
                null,
                null,
                lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(String.serializer()) },
                null,
                null,
                null
            )
    }
}
