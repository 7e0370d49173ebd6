/*
 * Finds the back-pressed dispatcher owner by trying three sources in order and stopping at the
 * first hit. First comes the LocalBackDispatcher value, then the tag on the nearest view up the
 * hierarchy, then the first context in the ContextWrapper chain that is itself a d0_2. Each branch
 * brackets its work with a b0 call and a matching p(false) call.
 */
package app.backhandler

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewParent
import b.d0_2
import d1.j0_2
import d1.v_2
import app.agent.u_2
import nl.adapty.app.R
import v2.l0_2

/**
 * Resolves the back-pressed dispatcher owner from the composition local, then the view tree,
 * then the context chain.
 */
object BackDispatcherOwners {
    /**
     * Its default comes from a6.a_2(7), and findOnBackPressedDispatcherOwner reads it before
     * looking anywhere else.
     */
    @JvmField
    val LocalBackDispatcher: v_2 = v_2(a6.a_2(7))

    @JvmStatic
    fun findOnBackPressedDispatcherOwner(composer: j0_2): d0_2? {
        var owner = composer.j(LocalBackDispatcher) as d0_2?
        if (owner == null) {
            composer.b0(1208426157)
            var view: View? = composer.j(l0_2.f) as View
            // Walk up the view hierarchy looking for a tagged owner
            while (view != null) {
                owner = view.getTag(R.id.view_tree_on_back_pressed_dispatcher_owner) as? d0_2
                if (owner != null) {
                    break
                }
                // The loop ends when the parent is null or not a View, leaving owner null.
                val parent: ViewParent? = u_2.a(view)
                view = parent as? View
            }
            composer.p(false)
        } else {
            composer.b0(1208423708)
            composer.p(false)
        }
        if (owner == null) {
            composer.b0(1208428160)
            var found: Context? = null
            // Unwraps base contexts until a d0_2 appears or a context that is not a ContextWrapper
            // is reached; found stays null if nothing matches.
            var context = composer.j(l0_2.b) as Context?
            while (context is ContextWrapper) {
                if (context is d0_2) {
                    found = context
                    break
                }
                context = context.baseContext
            }
            val contextOwner = found as d0_2?
            composer.p(false)
            // Null here means neither the view tree nor the context chain held an owner.
            return contextOwner
        }
        composer.b0(1208423789)
        composer.p(false)
        return owner
    }
}
