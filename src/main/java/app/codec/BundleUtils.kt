/*
 * Small Bundle writers; putStringList passes an ArrayList through as is and copies any other list
 * into a new ArrayList.
 */
package app.codec

import android.os.Bundle

fun putNullString(key: String, bundle: Bundle) = bundle.putString(key, null)

fun Bundle.putBundle(key: String, value: Bundle) = putBundle(key, value)

fun Bundle.putString(key: String, value: String) = putString(key, value)

fun Bundle.putStringList(key: String, list: List<String>) =
    putStringArrayList(key, list as? ArrayList<String> ?: ArrayList(list))
