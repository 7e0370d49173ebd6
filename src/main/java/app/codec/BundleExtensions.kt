/*
 * String-key extensions read required Bundle values, throwing BundleKeyError.missing with the key
 * when absent, and tell a key stored as null from a missing one.
 */
package app.codec

import android.os.Build
import android.os.Bundle
import d4.b_2

// Reading with two different defaults tells a stored extreme value apart from a missing key.
fun String.getRequiredInt(bundle: Bundle): Int {
    val value = bundle.getInt(this, Int.MIN_VALUE)
    if (value == Int.MIN_VALUE && bundle.getInt(this, Int.MAX_VALUE) == Int.MAX_VALUE) {
        throw BundleKeyError.missing(this)
    }
    return value
}

fun String.getRequiredBundle(bundle: Bundle): Bundle =
    bundle.getBundle(this) ?: throw BundleKeyError.missing(this)

/**
 * API 34 and above read through b_2.b with Bundle's class, while older versions use the deprecated
 * getter.
 */
fun String.getRequiredParcelableList(bundle: Bundle): ArrayList<Bundle> =
    (if (Build.VERSION.SDK_INT >= 34) b_2.b(bundle, this, Bundle::class.java)
     else @Suppress("DEPRECATION") bundle.getParcelableArrayList<Bundle>(this))
        ?: throw BundleKeyError.missing(this)

fun String.hasNullValue(bundle: Bundle): Boolean =
    bundle.containsKey(this) && bundle.get(this) == null
