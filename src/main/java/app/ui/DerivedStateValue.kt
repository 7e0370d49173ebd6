/*
 * Computes a value from source.value chosen by caseId. Cases 0 and 1 test for a number above zero,
 * and 2 and 3 rewrap an a2.b_2 from its a field. Case 4 keeps the entries whose g.f is
 * "composable", and any other id returns the number as a Float.
 */
package app.ui

class DerivedStateValue(@JvmField val source: d1.x2, @JvmField val caseId: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (caseId) {
            0 -> return (source.value as Number).toFloat() > 0f
            1 -> return (source.value as Number).toFloat() > 0f
            2 -> return a2.b_2((source.value as a2.b_2).a)
            3 -> {
                val spec = t0.k0_2.a
                return a2.b_2((source.value as a2.b_2).a)
            }
            4 -> {
                val entries = source.value as List<*>
                val composableEntries = ArrayList<Any?>()
                for (entry in entries) {
                    // Entries keep their order in a new list built on each call. A non-v5.j_2
                    // entry throws ClassCastException.
                    if ((entry as v5.j_2).g.f == "composable") composableEntries.add(entry)
                }
                return composableEntries
            }
            5 -> return (source.value as Number).toFloat()
            else -> {
                return (source.value as Number).toFloat()
            }
        }
    }
}
