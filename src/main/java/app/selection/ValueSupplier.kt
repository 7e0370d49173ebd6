/*
 * Supplies values for the selection UI according to kind. Kind 0 yields the ActionMenu, kind 1 a
 * Position, and any other kind the measured bounds of the source's coordinates. Kinds 0 and 1 do
 * not compute directly. They wrap the work in DispatchTask code 0, pass it with a label and key to
 * host.dispatcher, and then read the result from a Ref. Kind 1's work is a kind-2 supplier over
 * the same host and measurer.
 */
package app.selection

import app.agent.AgentApproval
import app.credentials.SignInAction
import app.functions.Action
import app.geometry.Position
import app.layout.TextMeasurer
import app.menu.ActionMenu
import kotlin.jvm.internal.Ref

// package: app.selection
class ValueSupplier(
    val host: SelectionContext,
    val resolver: TextMeasurer,
    val kind: Int,
) : Action<Any?> {

    override fun run(): Any? = when (kind) {
        0 -> {
            val host = this.host
            val accountHolder = host.account
            val action = SignInAction(17, resolver)
            val resultRef = Ref.ObjectRef<Any?>()
            // The dispatcher has to run the task before returning. If the Ref is still null
            // afterwards, either because the task did not run or because the action produced null,
            // an UninitializedPropertyAccessException is thrown.
            host.dispatcher.dispatch("dataBuilder", accountHolder, DispatchTask(0, resultRef, action))
            val result = resultRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
            result as ActionMenu
        }
        1 -> {
            val host = this.host
            val anchor = host.anchor
            val positioner = ValueSupplier(host, resolver, 2)
            val resultRef = Ref.ObjectRef<Any?>()
            host.dispatcher.dispatch("positioner", anchor, DispatchTask(0, resultRef, positioner))
            val result = resultRef.element
                ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
            result as Position
        }
        else -> {
            // Only attached coordinates can be resolved.
            val coordinates = (host.source.run() as AgentApproval).takeIf { it.isAttached() }
            if (coordinates == null) {
                Position.EMPTY
            } else {
                // The measured bounds are translated by the value positionInRoot returns for
                // packed offset 0.
                resolver.boundsOf(coordinates).translate(coordinates.positionInRoot(0L))
            }
        }
    }
}
