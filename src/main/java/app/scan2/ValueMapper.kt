/*
 * A single-argument function whose kind selects one of 30 branches, most of them unrelated. Kinds
 * 0, 1, 23, 24 and 28 return Unit whatever the input, and 16 and 27 return the input unchanged.
 * The other kinds compute cursor deltas over text, build value holders, set JSON builder flags,
 * describe JSON element types, format map entries and query text-processing activities. Each
 * branch casts its argument to the type it needs, so passing any other type throws
 * ClassCastException.
 */
package app.scan2

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.ui.text.LinkAnnotation
import app.models.LazyDescriptorProvider
import app.models.Version
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonPrimitive

/** Single-argument function whose behaviour is selected by [kind]. */
class ValueMapper(
    val kind: Int,
) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> Unit
        1 -> Unit
        2 -> {
            val mb = value as t0.p0_2
            val text = mb.g.g
            // The cursor is the low 32 bits of mb.f, masked before narrowing to Int.
            val cursor = (mb.f and 0xFFFFFFFFL).toInt()
            // Start of the character before the cursor, or -1 at the beginning.
            var start = -1
            // For example, a cursor of 5 and a boundary of 3 give k3.e_2(2, 0). A missing or
            // negative boundary falls back to one code point back, which is 2 chars before a
            // surrogate pair.
            if (cursor > 0) {
                start = TextOffsets.boundaryFinder()?.b(text, cursor - 1) ?: -1
                if (start < 0) start = Character.offsetByCodePoints(text, cursor, -1)
            }
            if (start != -1) k3.e_2((mb.f and 0xFFFFFFFFL).toInt() - start, 0) else null
        }
        3 -> {
            val mb = value as t0.p0_2
            // -1 from nextBoundary yields null; otherwise a cursor of 4 and a boundary of 6 give
            // k3.e_2(0, 2).
            TextOffsets.nextBoundary((mb.f and 0xFFFFFFFFL).toInt(), mb.g.g)
                .takeIf { it != -1 }?.let { k3.e_2(0, it - (mb.f and 0xFFFFFFFFL).toInt()) }
        }
        // Kinds 4 and 6 put cursor minus the returned offset first; kinds 5 and 7 put offset minus
        // cursor second. A null offset returns null.
        4 -> {
            val mb = value as t0.p0_2
            mb.e()?.let { e ->
                k3.e_2((mb.f and 0xFFFFFFFFL).toInt() - e.toInt(), 0)
            }
        }
        5 -> {
            val mb = value as t0.p0_2
            mb.d()?.let { d ->
                k3.e_2(0, d.toInt() - (mb.f and 0xFFFFFFFFL).toInt())
            }
        }
        6 -> {
            val mb = value as t0.p0_2
            mb.c()?.let { c ->
                k3.e_2((mb.f and 0xFFFFFFFFL).toInt() - c.toInt(), 0)
            }
        }
        7 -> {
            val mb = value as t0.p0_2
            mb.b()?.let { b ->
                k3.e_2(0, b.toInt() - (mb.f and 0xFFFFFFFFL).toInt())
            }
        }
        8 -> {
            // Expects a list of [Float, Boolean]; true selects Vertical.
            val (x, vert) = value as List<Any?>
            val orientation = if (vert as Boolean) {
                w.m1_2.Vertical
            } else {
                w.m1_2.Horizontal
            }
            RecorderState(orientation, x as Float)
        }
        9 -> {
            val range = value as f3.e_2
            val item = range.a
            // A link annotation with any of its four fields set yields the range plus a second
            // range with the same b_3 and c, holding the annotation's a or a new f3.f0_2().
            if (item is LinkAnnotation && (item.a()?.let { it.a != null || it.b != null || it.c != null || it.d != null } == true)) {
                listOf(
                    range,
                    f3.e_2(
                        range.b_3, range.c,
                        (range.a as LinkAnnotation).a()?.a ?: f3.f0_2(),
                    ),
                )
            } else listOf(range)
        }
        10 -> {
            (value as c3.z_2).c(c3.v_2.B, Unit)
            Unit
        }
        11 -> {
            val context = value as Context
            val intent = Intent()
                .setAction(Intent.ACTION_PROCESS_TEXT)
                .setType("text/plain")
            // Lists activities for ACTION_PROCESS_TEXT on plain text and keeps those from this
            // package, or those that are exported and either need no permission or whose
            // permission this app holds.
            context.packageManager.queryIntentActivities(intent, 0)
                .filter { info ->
                    context.packageName == info.activityInfo.packageName ||
                        info.activityInfo.let { ai ->
                            ai.exported &&
                                (ai.permission == null ||
                                    context.checkSelfPermission(ai.permission) ==
                                    PackageManager.PERMISSION_GRANTED)
                        }
                }
        }
        12 -> {
            val builder = value as JsonBuilder
            // Kind 12 sets four flags; kind 13 sets only c and b.
            builder.c = true; builder.b = false; builder.a = true; builder.d = true
            Unit
        }
        13 -> {
            val builder = value as JsonBuilder
            builder.c = true; builder.b = false
            Unit
        }
        14 -> {
            val list = value as List<Any?>
            val first = list[0]
            // An element that is false or null becomes null, and the !! then throws
            // NullPointerException; any other element is converted through the h function.
            val text = (if (first == false || first == null) {
                null
            } else {
                (f3.d0_2.a.h as (Any) -> Any?).invoke(first) as f3.g_2?
            })!!
            val second = list[1]
            val range = (if (second == false || second == null) {
                null
            } else {
                (f3.d0_2.p.h as (Any) -> Any?).invoke(second) as f3.m0_2?
            })!!
            k3.w_2(text, range.a, null)
        }
        // Formats the byte as two lowercase hex digits, so (-1).toByte() gives "ff".
        15 -> "%02x".format(value as Byte)
        16 -> value
        17 -> (value as Version).major
        18 -> (value as Version).minor
        19 -> (value as Version).patch
        20 -> {
            val builder = value as ClassSerialDescriptorBuilder
            // The five element names are added in this order, each with a lazily provided
            // descriptor.
            builder.element("JsonPrimitive", oc.o_2(LazyDescriptorProvider(17)))
            builder.element("JsonNull", oc.o_2(LazyDescriptorProvider(18)))
            builder.element("JsonLiteral", oc.o_2(LazyDescriptorProvider(19)))
            builder.element("JsonObject", oc.o_2(LazyDescriptorProvider(20)))
            builder.element("JsonArray", oc.o_2(LazyDescriptorProvider(21)))
            Unit
        }
        21 -> {
            val (k, v) = value as Map.Entry<String, JsonElement>
            StringBuilder().apply {
                // The key is written by pc.o_2.a, then ':' and the element's string form.
                pc.o_2.a(this, k); append(':'); append(v)
            }.toString()
        }
        22 -> {
            val elements = value as Map<String, JsonElement>
            // On duplicate keys the right-hand map wins, so any existing "status" and "parts" are
            // replaced.
            elements + mapOf(
                "status" to JsonPrimitive("answering"),
                "parts" to JsonArray(emptyList()),
            )
        }
        23 -> Unit
        24 -> Unit
        25 -> {
            val state = value as MutableState<Any?>
            // require throws IllegalArgumentException for any other state type.
            require(state is s1.m_2)
            var saved: Any? = null
            if (state.value != null) {
                // A null value stays null; any other value is converted through k3.w_2.d.h and
                // then wrapped with the state's own policy.
                saved = (k3.w_2.d.h as (Any) -> Any?).invoke(state.value!!)
            }
            d1.o1_2(saved, state.a() as SnapshotMutationPolicy<Any?>)
        }
        26 -> r1.e_2(value as Map<*, *>)
        27 -> value
        28 -> Unit
        else -> {
            val state = value as s.y0_2
            // f is compared before and after the h?.d call, and the rest runs only when f changed.
            val prevValue = state.f
            state.h?.d(state, s.d_2.j, state.g)
            if (prevValue != state.f) {
                val wrap = state.o
                when {
                    wrap != null ->
                        if (wrap.a > state.f) state.E() else {
                            wrap.g = state.f
                            if (wrap.b == null)
                                wrap.h = qb.a_2.c((1.0 - wrap.e.a(0)) * state.f)
                        }
                    state.f != 0L -> state.H()
                }
            }
            Unit
        }
    }
}
