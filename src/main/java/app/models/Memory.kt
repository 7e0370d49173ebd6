package app.models

import java.util.UUID

/**
 * Slot 3 of childSerializers lines up with categories, the fourth constructor property; the other
 * slots stay null.
 */
data class Memory(
    val id: UUID,
    val key: String,
    val value: JsonValue? = null,
    val categories: List<String>,
    val expiresOn: String? = null,
    val createdAt: String,
    val preview: String
) {
    companion object {
        // only the categories list needs its own, lazily built serializer
        val childSerializers: Array<ab.g_2?> =
            arrayOf<ab.g_2?>(
                null,
                null,
                null,
                k8.n_2.a(ab.h_2.PUBLICATION, e1_2(24)),
                null,
                null,
                null
            )
    }
}
