/*
 * Holds five fields: title, lead, covers, handOff and a list of NotCoveredArea. It is built only
 * through a constructor that takes a presence mask alongside the values and rejects any mask that
 * leaves one of the five low bits clear. NotCoveredSerializer supplies the descriptor used in that
 * error, and equality, hashing and toString all cover the same five fields.
 */
package app.models

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@kotlinx.serialization.Serializable(with = NotCoveredSerializer::class)
class NotCovered {
    val title: String
    val lead: String
    val covers: String
    val handOff: String
    val areas: List<NotCoveredArea>
    
    @OptIn(InternalSerializationApi::class)
    constructor(i: Int, title: String, lead: String, covers: String, handOff: String, areas: List<NotCoveredArea>) {
        // All five fields are required
        if (i and 0x1f != 0x1f) {
            // For example, mask 0x1f (31) passes, while 0x0f, with bit 16 clear, throws before any
            // field is assigned.
            throwMissingFieldException(i, 31, NotCoveredSerializer.descriptor)
        }
        this.title = title
        this.lead = lead
        this.covers = covers
        this.handOff = handOff
        this.areas = areas
    }
    
    /**
     * Compares field by field after an identity shortcut; areas uses list equality, so element
     * order matters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NotCovered) return false
        if (title != other.title) return false
        if (lead != other.lead) return false
        if (covers != other.covers) return false
        if (handOff != other.handOff) return false
        if (areas != other.areas) return false
        return true
    }
    
    /**
     * Combines the five hashes in field order with multiplier 31, over the same fields equals
     * compares, so equal objects hash alike.
     */
    override fun hashCode(): Int {
        var result = title.hashCode()
        result = (result * 31) + lead.hashCode()
        result = (result * 31) + covers.hashCode()
        result = (result * 31) + handOff.hashCode()
        result = (result * 31) + areas.hashCode()
        return result
    }
    
    override fun toString(): String = "NotCovered(title=$title, lead=$lead, covers=$covers, handOff=$handOff, areas=$areas)"
    
    companion object {
        /**
         * Holds per-element serializers by position. Only index 4 is non-null, a lazily built
         * ListSerializer of NotCoveredArea. PUBLICATION mode lets several threads compute it at
         * once and keeps the first published result.
         */
        @JvmField
        val childSerializers: Array<kotlin.Lazy<KSerializer<*>>?> = arrayOf<kotlin.Lazy<KSerializer<*>>?>(null, null, null, null, lazy(LazyThreadSafetyMode.PUBLICATION) { ListSerializer(NotCoveredArea.serializer()) })
    }
}
