/*
 * A one-argument function whose kind picks one small action. The kinds cover updating ReadingStore
 * counters and clearing its request and result, creating a ViewModelStub, finding a back-stack
 * parent, pruning day sets in preferences, and setting values on c3.z_2 objects. Most kinds return
 * Unit; a few return a computed value.
 */
package app.letter

import app.usage.DayStore
import app.viewmodel.ViewModelStub
import java.util.Locale

class StateCallbacks(val kind: Int) : (Any?) -> Any? {

    /**
     * The store argument is not kept; this constructor always gives kind 6.
     */
    constructor(store: DayStore) : this(6)

    override fun invoke(o: Any?): Any? = when (kind) {
        0 -> {
            o as d1.c0_2
            // The observer count is raised before s.s1_2(1) is built and returned.
            ReadingStore.observerCount++
            s.s1_2(1)
        }
        1 -> {
            o as ReadingResult
            // The request is cleared before the result.
            ReadingStore.setRequest(null)
            ReadingStore.setResult(null)
            Unit
        }
        2 -> {
            val scope = o as q5.c_2
            ViewModelStub(androidx.lifecycle.r0_2.b(scope))
        }
        3 -> {
            val entry = o as v5.u_2
            val parent = entry.h
            // Kinds 3 and 4 behave the same way: they return entry.h only when its k.b_3 equals
            // entry.g.a, and null otherwise.
            if (parent != null && parent.k.b_3 == entry.g.a) parent else null
        }
        4 -> {
            val entry = o as v5.u_2
            val parent = entry.h
            if (parent != null && parent.k.b_3 == entry.g.a) parent else null
        }
        5 -> {
            val entry = o as v5.u_2
            entry.g.a
        }
        6 -> {
            // Keeps only today's value in each day set and stores how many sets were kept.
            val prefs = o as f5.b_2
            val keys = DayStore.countKey
            var kept = 0L
            for (entry in prefs.a().entries) {
                // Entries that are not sets are left untouched.
                if (entry.value !is Set<*>) continue
                val key = entry.key as f5.d_2
                val days = entry.value as Set<*>
                val todayList = DayStore.dayKey(System.currentTimeMillis())
                if (days.contains(todayList)) {
                    // A set containing today's key is replaced by a one-element set. For example,
                    // with three day sets of which two contain today, two are rewritten, one is
                    // removed and the count is stored as 2.
                    prefs.d(key, java.util.Set.of(todayList))
                    kept++
                } else {
                    prefs.c(key)
                }
            }
            // A count of zero removes the count key instead of storing 0.
            if (kept == 0L) {
                prefs.c(keys)
            } else {
                prefs.d(keys, kept)
            }
            null
        }
        // Kind 7 (sentence case) moved to SentenceCase.
        8 -> { o as c3.z_2; Unit }
        // Writes the high 32 bits of scope.a().L() as an Int into z0.o_2.b and 0.0f into z0.o_2.a.
        9 -> { val scope = o as u2.j0_2; scope.c(z0.o_2.b, (scope.a().L() shr 32).toInt()); scope.c(z0.o_2.a, 0.0f); Unit }
        10 -> { c3.x_2.e(o as c3.z_2, 0); Unit }
        11 -> { o as c3.z_2; Unit }
        12 -> { val mutableSemantics = o as c3.z_2; mutableSemantics.c(c3.v_2.m, true); Unit }
        13 -> { val mutableSemantics = o as c3.z_2; mutableSemantics.c(c3.v_2.m, true); Unit }
        14 -> { o as Int }
        15 -> { val mutableSemantics = o as c3.z_2; mutableSemantics.c(c3.v_2.v, c3.k_2(ValueSupplier(13), ValueSupplier(13))); Unit }
        16 -> { o as z0.x5; true }
        17 -> { c3.x_2.h(o as c3.z_2); Unit }
        18 -> { val mutableSemantics = o as c3.z_2; mutableSemantics.c(c3.v_2.y, Unit); Unit }
        // Sets a total of 6000 on snap, then adds eight value/time pairs from 90 at 300 up to 360
        // at 6000. Only the first pair also gets c1.o_2.a as its b.
        19 -> { val snap = o as s.i0_2; snap.a = 6000; snap.a(90.0f, 300).b = c1.o_2.a; snap.a(90.0f, 1500); snap.a(180.0f, 1800); snap.a(180.0f, 3000); snap.a(270.0f, 3300); snap.a(270.0f, 4500); snap.a(360.0f, 4800); snap.a(360.0f, 6000); Unit }
        20 -> { c3.x_2.e(o as c3.z_2, 3); Unit }
        21 -> { val mutableSemantics = o as c3.z_2; mutableSemantics.c(c3.v_2.m, true); Unit }
        22 -> { o as f3.k0_2; Unit }
        23 -> { o as c3.z_2; Unit }
        24 -> { c3.x_2.h(o as c3.z_2); Unit }
        25 -> { c3.x_2.h(o as c3.z_2); Unit }
        26 -> { val mutableSemantics = o as c3.z_2; mutableSemantics.c(c3.v_2.e, Unit); Unit }
        // Expects a list with at least three items, in the order Int, Int, Boolean.
        27 -> { val pair = o as List<*>; z0.l7(pair[0] as Int, pair[1] as Int, pair[2] as Boolean) }
        // Returns null when the object is not a zb.q_2.
        28 -> { (o as eb.f_2) as? zb.q_2 }
        else -> { val height = o as Int; height / 2 }
    }
}
