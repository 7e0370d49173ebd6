/*
 * Forwards activity events into a LifecycleRegistry and installs the ReportFragment that reports
 * them. b registers the callbacks on Q and later, then adds the fragment once per activity, while
 * a drops the event unless the lifecycle is a LifecycleRegistry.
 */
package androidx.lifecycle

import android.app.Activity
import android.app.FragmentManager
import android.os.Build

object l0_2 {
    private const val REPORT_FRAGMENT_TAG =
        "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"

    fun a(activity: Activity, event: Lifecycle.Event) {
        if (activity is LifecycleOwner) {
            val lifecycle: Lifecycle = (activity as LifecycleOwner).lifecycle
            if (lifecycle is LifecycleRegistry) {
                (lifecycle as LifecycleRegistry).handleLifecycleEvent(event)
            }
        }
    }

    fun b(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.registerActivityLifecycleCallbacks(ReportFragment.LifecycleCallbacks())
        }
        val fm: FragmentManager = activity.getFragmentManager()
        // The tag lookup stops repeated calls from adding a second fragment.
        if (fm.findFragmentByTag(REPORT_FRAGMENT_TAG) == null) {
            fm.beginTransaction().add(ReportFragment(), REPORT_FRAGMENT_TAG).commit()
            // Runs the commit now, so the fragment is attached before b returns.
            fm.executePendingTransactions()
        }
    }
}
