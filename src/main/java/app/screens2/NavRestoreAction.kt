/*
 * Restores a navigation controller's saved state from a Bundle and returns the controller obtained
 * from me.a(context). It reads the navigator state, back stack, destination ids, saved back-stack
 * states and a deep-link flag, each under its own key. A null bundle leaves all of them untouched.
 * Every mode reaches this code, because the when has only an else branch.
 */
package app.screens2

import android.content.Context
import android.os.Bundle
import app.agent.me

/** Opens a link, or restores a navigation controller from its saved bundle, selected by [possiblyNoPatch]. */
class NavRestoreAction(val context: Context, val possiblyNoPatch: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        return when (possiblyNoPatch) {
            // Mode 0 (opening a link) moved to OpenLinkAction; any other mode treats arg as a nullable saved
            // Bundle.
            else -> run {
                val bundle = arg as Bundle?
                val controller = me.a(context)
                if (bundle != null) {
                    // Set before any read, so values unparcelled from the bundle use the
                    // controller's class loader.
                    bundle.classLoader = controller.a.classLoader
                }
                val bVar = controller.b
                val linkedHashMap = bVar.m
                if (bundle != null) {
                    // A missing key sets d or e to null, replacing any earlier value.
                    bVar.d = if (bundle.containsKey("android-support-nav:controller:navigatorState")) {
                        k8.g0_2.b("android-support-nav:controller:navigatorState", bundle)
                    } else {
                        null
                    }
                    bVar.e = if (bundle.containsKey("android-support-nav:controller:backStack")) {
                        k8.g0_2.c("android-support-nav:controller:backStack", bundle).toTypedArray()
                    } else {
                        null
                    }
                    // m is cleared whenever a bundle is given, even if it has no backStackStates
                    // key.
                    linkedHashMap.clear()
                    // Both keys must be present. Ids are paired with destination ids by position,
                    // so idList must be at least as long as intArray, or idList[index] throws. A
                    // repeated destination id keeps the last id.
                    if (bundle.containsKey("android-support-nav:controller:backStackDestIds") &&
                        bundle.containsKey("android-support-nav:controller:backStackIds")
                    ) {
                        val intArray = bundle.getIntArray("android-support-nav:controller:backStackDestIds")
                            ?: k8.h0_2.a("android-support-nav:controller:backStackDestIds")
                        val idList = bundle.getStringArrayList("android-support-nav:controller:backStackIds")
                            ?: k8.h0_2.a("android-support-nav:controller:backStackIds")
                        var index = 0
                        for (id in intArray) {
                            // An empty saved id stands for no id
                            bVar.l[id] = if (idList[index] != "") idList[index] else null
                            index++
                        }
                    }
                    // Only ids whose own prefixed key is present add an entry. Example: ids ["a"]
                    // with the key ending ":a" holding two Bundles give m["a"] as a deque of two
                    // v5.k_2.
                    if (bundle.containsKey("android-support-nav:controller:backStackStates")) {
                        val stateIds = bundle.getStringArrayList("android-support-nav:controller:backStackStates")
                            ?: k8.h0_2.a("android-support-nav:controller:backStackStates")
                        for (stringId in stateIds) {
                            val name = "android-support-nav:controller:backStackStates:$stringId"
                            if (bundle.containsKey(name)) {
                                val savedStates = k8.g0_2.c(
                                    "android-support-nav:controller:backStackStates:$stringId",
                                    bundle,
                                )
                                val values = ArrayDeque<v5.k_2>(savedStates.size)
                                for (item in savedStates) {
                                    // Every saved element must be a Bundle, or the cast throws.
                                    values.addLast(v5.k_2(item as Bundle))
                                }
                                linkedHashMap.put(stringId, values)
                            }
                        }
                    }
                }
                if (bundle != null) {
                    // Reading the flag with default false and then with default true tells a
                    // missing key from a stored false. A stored false reads false both times,
                    // while a missing key reads false, then true.
                    val handled = bundle.getBoolean("android-support-nav:controller:deepLinkHandled", false)
                    // Null when the flag was never saved
                    val savedHandled: Boolean? =
                        if (!handled && bundle.getBoolean("android-support-nav:controller:deepLinkHandled", true)) {
                            null
                        } else {
                            handled
                        }
                    // A missing flag ends up as false, the same as a stored false.
                    controller.e = savedHandled ?: false
                }
                // Returned even when the bundle is null, in which case nothing is restored.
                controller
            }
        }
    }
}
