/*
 * Packs many unrelated callback bodies into one ob.c_2 implementation: d switches on the kind
 * fixed at construction, casts target and arg to the types that branch expects, and returns that
 * branch's result. Kinds 0 to 28 have their own branches, and any other value reaches the final
 * branch, so a kind paired with a target of the wrong type fails with a ClassCastException on the
 * first call. The object keeps no state of its own, but the scroll, recomposer and subscription
 * branches write fields on the target, so their effects carry across calls.
 */
package app.measure

import android.graphics.drawable.Drawable

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController

import java.util.concurrent.CancellationException

import kotlin.math.roundToInt

import graphs.GraphScreen
import me.MeScreens
import tabs.TabScreen

import app.agent.le

import app.compose.wrap.s7_2

// Runs one of several lambda bodies, selected by [kind], against [target].
class SwitchLambda(
    @JvmField val kind: Int,
    @JvmField val target: Any?
) : ob.c_2 {
    /**
     * The third argument is accepted and discarded, so instances built either way behave alike.
     */
    constructor(kind: Int, target: Any?, extra: Any?) : this(kind, target)

    override fun d(arg: Any?): Any? = when (kind) {
        // Calls b() on the first h elements of f only, so any slots past h are left untouched.
        0 -> { val instance = target as e1.e_2
            val content = instance.f
            val size = instance.h
            for (index in 0 until size) {
                (content[index] as s2.q0_2).b()
            }
            Unit
        }
        // Kinds 1, 20 and 21 pass the target, which may be null, to a1.h0_2 with 0, 2 and 4
        // respectively.
        1 -> { val instance = target as s7_2?
            a1.h0_2(0, instance)
        }
        // Kinds 2 to 8 forward target and arg to a static helper on the matching credential
        // controller class, and either may be null.
        2 -> CredentialProviderBeginSignInController.`$r8$lambda$n7aSE3U_rjxKeAFoZqoUaZPIb7o`(
            target as CredentialProviderBeginSignInController?, arg as o4.g_2?)
        3 -> CredentialProviderCreatePasswordController.`$r8$lambda$ZDcjyBeBdr5__IwZB_yDEoQsuUU`(
            target as CredentialProviderCreatePasswordController?, arg as o4.d_2?)
        4 -> CredentialProviderCreatePublicKeyCredentialController.`$r8$lambda$hFe_9y1VyKDgbIJEMfGGnLnEIuE`(
            target as CredentialProviderCreatePublicKeyCredentialController?, arg as o4.d_2?)
        5 -> CredentialProviderGetSignInIntentController.`$r8$lambda$jsxFV4hfKXuy2KU6J4DRhMGwtcM`(
            target as CredentialProviderGetSignInIntentController?, arg as o4.g_2?)
        6 -> CreateDigitalCredentialController.`$r8$lambda$NdEOl_joMLAMc5d7oW9mmtxBZxM`(
            target as CreateDigitalCredentialController?, arg as o4.d_2?)
        7 -> CreatePasswordCredentialController.`$r8$lambda$WH6ECyYb6jc96HjwWqEpztpN57k`(
            target as CreatePasswordCredentialController?, arg as o4.d_2?)
        8 -> CreatePublicKeyCredentialController.`$r8$lambda$TIoKY2xikd5hwSIbqw_Kayv1nqw`(
            target as CreatePublicKeyCredentialController?, arg as o4.d_2?)
        9 -> { val instance = target as a1.h1_2
            val receiver = arg as c3.z_2?
            if (instance.a() > 0.0f) {
                val rangeInfo = c3.i(instance.a(), tb.a_2(1.0f))
                receiver!!.c(c3.v_2.c, rangeInfo)
            }
            Unit
        }
        10 -> { val other = arg
            // Reference equality catches a collection that contains itself, so its text form does
            // not recurse into itself.
            if (other === (target as bb.a_2?)) "(this Collection)" else other.toString()
        }
        11 -> { val instance = target as bb.f_2?
            val entry = arg as MutableMap.MutableEntry<*, *>
            StringBuilder().run {
                // Key and value are each compared with the map by reference, so an entry pointing
                // back at the map prints a placeholder instead of recursing.
                append(if (entry.key === instance) "(this Map)" else entry.key)
                append('=')
                append(if (entry.value === instance) "(this Map)" else entry.value)
                toString()
            }
        }
        12 -> { val padding = target as c2_2
            val navHost = arg as v5.x_2
            // Four graphs are built in turn, and each graph's a() result joins the destinations
            // only after all of that graph's routes have been added, so a route added after that
            // call would not be part of it.
            val destinations = navHost.h
            val provider = navHost.f
            val caseGraph = v5.x_2(provider, "case", "case_graph")
            le.a(caseGraph, "case", null, o1.f_2(1852281707, GraphScreen(0, padding), true), 254)
            val caseItemRoute = "case/item/{id}"
            val caseArgumentBuilder = i7.g_2(29)
            // The argument's type is set to the string type and read back, and a null read falls
            // back to the string type, so the {id} argument list is never built from a null type.
            val stringType = v5.d0_2.d
            val caseArgument = caseArgumentBuilder.g as e7.i
            caseArgument.f = stringType
            val caseType = caseArgument.f as v5.d_2?
            val caseArguments = bb.n_2.h(v5.g_2(v5.h_2(caseType ?: stringType)))
            le.a(caseGraph, caseItemRoute, caseArguments, o1.f_2(871568148, GraphScreen(1, padding), true), 252)
            destinations.add((caseGraph as v5.v_2).a())
            val askGraph = v5.x_2(provider, "ask", "ask_graph")
            le.a(askGraph, "ask", null, o1.f_2(-1389134586, GraphScreen(2, padding), true), 254)
            val askArgument = i7.g_2(29).g as e7.i
            askArgument.f = stringType
            val askType = askArgument.f as v5.d_2?
            val askArguments = bb.n_2.h(v5.g_2(v5.h_2(askType ?: stringType)))
            le.a(askGraph, "ask/conversation/{id}", askArguments, o1.f_2(-1143675843, GraphScreen(3, padding), true), 252)
            le.a(askGraph, "ask/hand-off", null, o1.f_2(1337498750, GraphScreen(4, padding), true), 254)
            le.a(askGraph, "ask/not-covered", null, o1.f_2(-476293953, GraphScreen(5, padding), true), 254)
            le.a(askGraph, "ask/privacy", null, o1.f_2(2004880640, GraphScreen(6, padding), true), 254)
            le.a(askGraph, "ask/what-if", null, o1.f_2(191087937, GraphScreen(7, padding), true), 254)
            destinations.add((askGraph as v5.v_2).a())
            val modifier = u1.n_2.a
            // The letters screens share this modifier built from padding.c(), while the me screens
            // below use one derived from the whole padding.
            val lettersModifier = g_2.B(s2_2.c, 0.0f, 0.0f, 0.0f, padding.c(), 7)
            val lettersGraph = v5.x_2(provider, "letters", "letters_graph")
            le.a(lettersGraph, "letters", null, o1.f_2(-1910990074, TabScreen(lettersModifier, 0), true), 254)
            le.a(lettersGraph, "letters/scan", null, o1.f_2(-2004375171, TabScreen(lettersModifier, 1), true), 254)
            le.a(lettersGraph, "letters/media", null, o1.f_2(188138622, TabScreen(lettersModifier, 2), true), 254)
            le.a(lettersGraph, "letters/document/{id}", null, o1.f_2(-1914314881, TabScreen(lettersModifier, 3), true), 254)
            destinations.add((lettersGraph as v5.v_2).a())
            val meModifier = g_2.x(modifier, padding).d(d2_2(padding))
            val meGraph = v5.x_2(provider, "me", "me_graph")
            le.a(meGraph, "me", null, o1.f_2(2082326755, TabScreen(meModifier, 4), true), 254)
            // These me routes go through MeScreens.addScreen with the same graph and modifier
            // instead of calling le.a directly.
            MeScreens.addScreen(meGraph, "knows", meModifier, MeScreens.knowsScreen)
            MeScreens.addScreen(meGraph, "activity", meModifier, MeScreens.activityScreen)
            MeScreens.addScreen(meGraph, "export", meModifier, MeScreens.exportScreen)
            MeScreens.addScreen(meGraph, "export-letters", meModifier, MeScreens.exportLettersScreen)
            MeScreens.addScreen(meGraph, "delete", meModifier, MeScreens.deleteScreen)
            MeScreens.addScreen(meGraph, "pause", meModifier, MeScreens.pauseScreen)
            MeScreens.addScreen(meGraph, "retention", meModifier, MeScreens.retentionScreen)
            le.a(meGraph, "me/reminders", null, o1.f_2(-1316455604, TabScreen(meModifier, 5), true), 254)
            le.a(meGraph, "me/appearance", null, o1.f_2(-1622090133, TabScreen(meModifier, 6), true), 254)
            le.a(meGraph, "me/privacy", null, o1.f_2(-1927724662, TabScreen(meModifier, 7), true), 254)
            le.a(meGraph, "me/memory", null, o1.f_2(2061608105, TabScreen(meModifier, 8), true), 254)
            le.a(meGraph, "me/offline", null, o1.f_2(1755973576, TabScreen(meModifier, 9), true), 254)
            destinations.add((meGraph as v5.v_2).a())
            Unit
        }
        13 -> { val instance = target as c0.m_2
            instance.z(arg as Int, instance.d) }
        14 -> { val instance = target as c0.a0_2
            var delta = -(arg as Float)
            var consumed = 0.0f
            // A negative delta goes ahead only when d() is true and a positive one only when a()
            // is true. Otherwise nothing is consumed and 0 is returned.
            if ((!(delta < 0.0f) || instance.d()) && (!(delta > 0.0f) || instance.a())) {
                // A remainder above half a pixel at entry is handed to z.a_2.c with a message
                // before the new delta is added on top of it.
                if (!(Math.abs(instance.h) <= 0.5f)) {
                    z.a_2.c("entered drag with non-zero pending scroll")
                }
                instance.d = true
                instance.h += delta
                // Only a whole-pixel amount is applied: the pending total is rounded, e.g. 3.2
                // becomes 3, and tried on the current f value.
                if (Math.abs(instance.h) > 0.5f) {
                    val accumulated = instance.h
                    val rounded = Math.round(accumulated)
                    var result: c0.p_2? = null
                    val measured = (instance.f.value as c0.p_2).f(rounded, !instance.b)
                    if (measured != null) {
                        val approach = instance.c
                        // When c is set, it must also accept the rounded amount. If it returns
                        // null, result stays null even though a measured value exists.
                        if (approach != null) {
                            val resolved = approach.f(rounded, true)
                            if (resolved != null) {
                                instance.c = resolved
                                result = measured
                            }
                        } else {
                            result = measured
                        }
                    } else {
                        result = measured
                    }
                    if (result != null) {
                        instance.g(result, instance.b, true)
                        instance.w.value = Unit
                        // accumulated - h is the part of the total that the step above took out of
                        // h.
                        instance.i(accumulated - instance.h, result)
                    } else {
                        // Without a result, l is called when present, and i receives the value of
                        // h() instead.
                        instance.l?.k()
                        instance.i(accumulated - instance.h, instance.h())
                    }
                }
                // More than half a pixel still pending is taken out of the reported amount and
                // cleared. E.g. arg -3.2 gives delta 3.2: if h stays 3.2, the branch returns -0.0,
                // whereas a remainder of 0.2 is kept and -3.2 is returned.
                if (!(Math.abs(instance.h) <= 0.5f)) {
                    delta -= instance.h
                    instance.h = 0.0f
                }
                consumed = delta
            }
            -consumed
        }
        15 -> { val instance = target as d0.t_2
            instance.s(arg as Int) }
        // Same steps as kind 14, on the fields of d0.y_2, using roundToInt for rounding and
        // without setting a flag on entry.
        16 -> { val instance = target as d0.y_2
            var delta = -(arg as Float)
            var consumed = 0.0f
            if ((!(delta < 0.0f) || instance.d()) && (!(delta > 0.0f) || instance.a())) {
                if (!(Math.abs(instance.g) <= 0.5f)) {
                    z.a_2.c("entered drag with non-zero pending scroll")
                }
                instance.g += delta
                if (Math.abs(instance.g) > 0.5f) {
                    val accumulated = instance.g
                    val rounded = accumulated.roundToInt()
                    var result: d0.m_2? = null
                    val measured = (instance.e.value as d0.m_2).f(rounded, !instance.b)
                    if (measured != null) {
                        val approach = instance.c
                        if (approach != null) {
                            val resolved = approach.f(rounded, true)
                            if (resolved != null) {
                                instance.c = resolved
                                result = measured
                            }
                        } else {
                            result = measured
                        }
                    } else {
                        result = measured
                    }
                    if (result != null) {
                        instance.f(result, instance.b, true)
                        instance.r.value = Unit
                        instance.h(accumulated - instance.g, result)
                    } else {
                        instance.j?.k()
                        instance.h(accumulated - instance.g, instance.g())
                    }
                }
                if (!(Math.abs(instance.g) <= 0.5f)) {
                    delta -= instance.g
                    instance.g = 0.0f
                }
                consumed = delta
            }
            -consumed
        }
        17 -> { val instance = target as d1.r_2
            instance.y(arg)
            Unit }
        18 -> { val instance = target as d1.f2_2
            val cause = arg as Throwable?
            val nested = CancellationException("Recomposer effect job completed")
            nested.initCause(cause)
            // All reads and writes of the target's fields below happen while holding c's monitor.
            synchronized(instance.c) {
                val existing = instance.d
                // With a job in d, the state moves to ShuttingDown, the job gets the exception, r
                // is cleared and a y1_2 carrying the cause is passed to the job's u. With no job,
                // the exception is kept in e and the state goes straight to ShutDown.
                if (existing != null) {
                    instance.u.j(null, d1.b2_2.ShuttingDown)
                    existing.c(nested)
                    instance.r = null
                    existing.u(y1_2(16, instance, cause))
                } else {
                    instance.e = nested
                    instance.u.j(null, d1.b2_2.ShutDown)
                }
            }
            Unit
        }
        19 -> { val instance = target as d1.n2_2
            // f must be non-null here, or the !! throws.
            val key = instance.f!!
            if (instance.f != key) { d1.t1_2.b("Requested a SingleSubscriptionSnapshotFlowManager to manage multiple subscriptions") }
            val set = instance.e
            val observed = instance.c
            // The first watched object sits alone in c. A second one moves both into a new p.i0_2
            // stored in e and clears c, and later ones are added to e, so this branch never leaves
            // c and e both set.
            if (set == null) {
                if (observed == null) { instance.c = arg } else
                    { val created = p.i0_2(); created.a(observed); created.a(arg); instance.e = created; instance.c = null }
            } else
            { if (observed != null) { d1.t1_2.b("workingSoleWatchedObject must be null when workingWatchSet is non-null") }
                set.a(arg) }
            Unit
        }
        20 -> { val instance = target as e0.w_2?
            a1.h0_2(2, instance) }
        21 -> { val instance = target as e0.g0_2?
            a1.h0_2(4, instance) }
        22 -> { val instance = target as r1.f_2?
            if (instance != null) instance.c(arg) else true }
        23 -> { val instance = target as hc.c_2
            instance.f(null)
            Unit }
        24 -> { val instance = target as t0.o_2
            val receiver = arg as c3.z_2
            // Sets the t0.i0_2.c key on the receiver to a t0.h0_2 built from Cursor, the target's
            // a(), Middle and true.
            receiver.c(t0.i0_2.c, t0.h0_2(i0.k0_2.Cursor, instance.a(), t0.g0_2.Middle, true))
            Unit }
        25 -> { val instance = target as i0.t1_2
            val offset = arg as Float
            val boundary = instance.a
            // The new position is clamped to the range 0 to b.g(), and the amount actually applied
            // is returned. E.g. position 10, limit 12 and offset 5 move to 12 and return 2, while
            // offset -15 moves to 0 and returns -10.
            val moved = boundary.g() + offset
            if (moved > instance.b.g()) { val clamped2 = instance.b.g() - boundary.g(); boundary.h(boundary.g() + clamped2); clamped2 }
            else if (moved < 0.0f) { val clamped3 = -(boundary.g()); boundary.h(boundary.g() + clamped3); clamped3 }
            else { boundary.h(boundary.g() + offset); offset } }
        26 -> { val instance = target as j3.e_2
            val request = arg as j3.s_2
            val weight = request.b
            val style = request.c
            val synthesis = request.d
            val resourceLoaderKey = request.e
            // The request is copied with its first field replaced by null and the other four kept,
            // and the f of the result is returned.
            instance.a(j3.s_2(null, weight, style, synthesis, resourceLoaderKey)).f }
        27 -> { val current = target as k3.g_2?
            val command = arg as k3.g_2
            // The command that is the same object as target is marked with " > ", and every other
            // command gets three spaces so the lines stay aligned.
            val prefix = if (current === command) " > " else "   "
            val builder = StringBuilder().append(prefix)
            val description: String? = if (command is k3.a_2) {
                // Text commands print only the length of their text, never the text itself.
                val text = StringBuilder("CommitTextCommand(text.length=")
                text.append(command.a.g.length)
                text.append(", newCursorPosition=")
                mb.a_2.o(text, command.b, ')')
            } else if (command is k3.u_2) {
                val text = StringBuilder("SetComposingTextCommand(text.length=")
                text.append(command.a.g.length)
                text.append(", newCursorPosition=")
                mb.a_2.o(text, command.b, ')')
            } else if (command is k3.t_2) {
                command.toString()
            } else if (command is k3.e_2) {
                command.toString()
            } else if (command is k3.f_2) {
                command.toString()
            } else if (command is k3.v_2) {
                command.toString()
            } else if (command is k3.i) {
                "FinishComposingTextCommand()"
            } else if (command is k3.d_2) {
                "DeleteAllCommand()"
            } else {
                // Any other command type falls back to its class name, or to a fixed placeholder
                // when the name is null.
                val name = kotlin.jvm.internal.x_2.a(command.javaClass).c()
                "Unknown EditCommand: " + (name ?: "{anonymous EditCommand}")
            }
            builder.append(description).toString()
        }
        28 -> { val drawable = target as Drawable
            val scope = arg as d2.d_2
            // The float width and height are truncated to Int for the bounds, e.g. 10.7 by 20.2
            // gives 10 by 20, and the drawable then draws onto the canvas taken from the scope.
            val canvas = scope.B().j()
            // The packed size keeps the width in the high 32 bits and the height in the low 32 bits.
            drawable.setBounds(0, 0, Float.fromBits((scope.d() shr 32).toInt()).toInt(),
                Float.fromBits((scope.d() and 0xffffffffL).toInt()).toInt())
            drawable.draw(b2.c_2.a(canvas))
            Unit
        }
        else -> {
            // Every kind not matched above lands here and expects an Int index and a
            // SerialDescriptor target, joining e(index) and i(index).b() with a colon.
            val index = arg as Int
            val instance = target as kotlinx.serialization.descriptors.SerialDescriptor
            StringBuilder().run { append(instance.e(index)); append(": "); append(instance.i(index).b()); toString() }
        }
    }
}
