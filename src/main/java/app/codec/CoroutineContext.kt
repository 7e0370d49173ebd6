/*
 * Key-based lookup, removal and combination for f_2 match a key only against the receiver's own
 * key.
 */
package app.codec

import androidx.credentials.playservices.controllers.identityauth.beginsignin.b_2
import eb.f_2
import eb.g_2
import eb.h_2
import eb.i

fun f_2.getElement(key: g_2): f_2? =
    if (this.key == key) this else null

fun f_2.minusKey(key: g_2): h_2 =
    if (this.key == key) i.f else this

fun f_2.plus(context: h_2): h_2 =
    if (context === i.f) this
    else context.m(this, b_2(15, 0.toByte())) as h_2
