/*
 * Pairs an owner with a composite key. Two instances are equal exactly when owner matches by
 * equals and compositeKey matches, and hashCode mixes the same two fields so it agrees with
 * equals.
 */
package app.backhandler

import m8.z0_2

class BackHandlerInfo(
    @JvmField val compositeKey: Long,
    @JvmField val owner: Any
) : z0_2() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is BackHandlerInfo) {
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
        return "BackHandlerInfo(owner=$owner, compositeKey=$compositeKey)"
    }
}
