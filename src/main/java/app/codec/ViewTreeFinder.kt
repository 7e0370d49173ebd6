/*
 * Walks from this view upward through ViewUtils.parentOf and returns the first
 * SavedStateRegistryOwner tagged under view_tree_saved_state_registry_owner, or null once the
 * parent is not a View.
 */
package app.codec

import android.view.View
import androidx.savedstate.SavedStateRegistryOwner
import app.agent.ViewUtils
import nl.adapty.app.R

fun View.findSavedStateOwner(): SavedStateRegistryOwner? {
    var currentView: View? = this
    while (currentView != null) {
        val owner = currentView.getTag(R.id.view_tree_saved_state_registry_owner)
        if (owner is SavedStateRegistryOwner) return owner
        currentView = ViewUtils.parentOf(currentView) as? View
    }
    return null
}
