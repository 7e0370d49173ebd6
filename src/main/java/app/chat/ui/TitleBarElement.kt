/*
 * Describes a modifier element that builds a TitleBarNode from its four values and copies them
 * into an existing node on update. equals and hashCode use the same four values. When lead differs
 * from the node's enabled flag, update stores the new value and launches RefreshChangeTask on the
 * node's coroutine scope.
 */
package app.chat.ui

import coroutines.CoroutineBuilders
import node.ModifierNodeElement
import shared.SharedCode
import ui.ModifierNode
import unit.Dimensions

class TitleBarElement(
    val lead: Boolean,
    val onTap: () -> Unit,
    val quadTreeInit: ChatPanelState,
    val quadTreeClose: Float,
) : ModifierNodeElement() {

    /**
     * onTap is compared by reference, and quadTreeClose is compared through Dimensions.areEqual
     * rather than ==.
     */
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is TitleBarElement) {
                val otherLead = other.lead
                if (lead == otherLead && onTap === other.onTap && quadTreeInit == other.quadTreeInit &&
                    Dimensions.areEqual(quadTreeClose, other.quadTreeClose)
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun create(): ModifierNode {
        val state = quadTreeInit
        val threshold = quadTreeClose
        val isLead = lead
        val tap = onTap
        return TitleBarNode(isLead, tap, state, threshold)
    }

    override fun update(node: ModifierNode) {
        val titleBarNode = node as TitleBarNode
        titleBarNode.onClickHandler = onTap
        // Every update sets flag to true, whatever its previous value.
        titleBarNode.flag = true
        titleBarNode.borderState = quadTreeInit
        titleBarNode.radiusValue = quadTreeClose
        val wasEnabled = titleBarNode.enabled
        val isLead = lead
        if (wasEnabled != isLead) {
            titleBarNode.enabled = isLead
            // Reacts to the changed flag on the node's own coroutine scope.
            CoroutineBuilders.launch(titleBarNode.coroutineScope, null, null, RefreshChangeTask(titleBarNode, null, 2), 3)
        }
    }

    /**
     * hashCode mixes the same four fields as equals, multiplying by 31 between them, so equal
     * elements hash alike.
     */
    override fun hashCode(): Int {
        val mixed = SharedCode.mixBooleanHash(lead.hashCode() * 31, 31, true)
        val withTap = (onTap.hashCode() + mixed) * 31
        val withState = (quadTreeInit.hashCode() + withTap) * 31
        return quadTreeClose.hashCode() + withState
    }
}
