/*
 * Holds one difference entry keyed by an obligation UUID, with a title, an optional due-date
 * string and an optional estimated flag, and is serialized through WhatIfDifferenceItemSerializer.
 * Its only constructor takes a presence mask alongside the values. It uses that mask both to
 * enforce the two required fields and to decide whether each optional field keeps its argument.
 */
package app.models

import app.models.WhatIfDifferenceItemSerializer
import java.util.UUID
import kotlinx.serialization.Serializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.internal.throwMissingFieldException

@Serializable(with = WhatIfDifferenceItemSerializer::class)
class WhatIfDifferenceItem {
    val obligationId: UUID
    val title: String
    val dueOn: String?
    val estimated: Boolean?
    
    @OptIn(InternalSerializationApi::class)
    constructor(i: Int, obligationId: UUID?, title: String?, dueOn: String?, estimated: Boolean?) {
        // obligationId and title are required; dueOn and estimated are optional
        if (i and 3 != 3) {
            // Mask 3 or any higher value with both low bits set passes; mask 1, lacking the title
            // bit, throws before any field is assigned.
            throwMissingFieldException(i, 3, WhatIfDifferenceItemSerializer.descriptor)
        }
        this.obligationId = obligationId!!
        this.title = title!!
        // Bit 4 gates dueOn and bit 8 gates estimated, and a clear bit forces null even when an
        // argument is passed. Mask 3 with a dueOn argument still yields dueOn = null, while mask 7
        // keeps it.
        if (i and 4 == 0) {
            this.dueOn = null
        }
        else {
            this.dueOn = dueOn
        }
        if (i and 8 == 0) {
            this.estimated = null
        }
        else {
            this.estimated = estimated
        }
    }
    
    /**
     * Compares all four fields after an identity shortcut; two null optional fields count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WhatIfDifferenceItem) return false
        if (obligationId != other.obligationId) return false
        if (title != other.title) return false
        if (dueOn != other.dueOn) return false
        if (estimated != other.estimated) return false
        return true
    }
    
    /**
     * Nullable fields contribute 0 when null, which keeps the hash consistent with equals treating
     * two nulls as equal.
     */
    override fun hashCode(): Int {
        var result = obligationId.hashCode()
        result = (result * 31) + title.hashCode()
        result = (result * 31) + (dueOn?.hashCode() ?: 0)
        result = (result * 31) + (estimated?.hashCode() ?: 0)
        return result
    }
    
    override fun toString(): String = "Item(obligationId=$obligationId, title=$title, dueOn=$dueOn, estimated=$estimated)"
    
    companion object {
        
    }
}
