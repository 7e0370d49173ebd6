/*
 * Pairs an owner with a composite key. Equality needs both owner (by equals) and compositeKey to
 * match, and hashCode is owner's hash times 31 plus the key's hash, so equal instances always hash
 * alike.
 */
package app.backhandler

import m8.z0_2

class PredictiveBackHandlerInfo(
    @JvmField val compositeKey: Long,
    @JvmField val owner: Any
) : z0_2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PredictiveBackHandlerInfo) {
            return false
        }
        if (owner != other.owner) {
            return false
        }
        return compositeKey == other.compositeKey
    }

    override fun hashCode(): Int {
        val result = owner.hashCode() * 31
        return compositeKey.hashCode() + result
    }

    override fun toString(): String {
        return "PredictiveBackHandlerInfo(owner=$owner, compositeKey=$compositeKey)"
    }
}
