/*
 * Measures its child with the incoming constraints and reports the child's size as its own. When
 * scope.n() is false, or measured has been cleared by H0, it passes the child size and the
 * constraints to measurePolicy. The returned Pair's first value replaces state's anchors if it
 * differs from state.current. State is then realigned inside a try/finally when alphaProgram.e()
 * returns true, and reset to the second value otherwise.
 */
package app.ui

class LayoutMeasureNode : u1.p_2(), u2.v_2 {
    lateinit var state: MutableStateHolder
    lateinit var measurePolicy: (Any?, Any?) -> Any?
    lateinit var orientation: w.m1_2
    @JvmField
    var measured = false

    override fun H0() {
        measured = false
    }

    override fun e(scope: s2.r0_2, measurable: s2.o0_2, constraints: Long): s2.q0_2 {
        val imeController = measurable.e(constraints)
        if (!scope.n() || !measured) {
            val callbackFlow = measurePolicy.invoke(
                r3.l_2(imeController.g.toLong() and 0xffffffffL or (imeController.f.toLong() shl 32)),
                r3.a_2(constraints),
            ) as Pair<*, *>
            val alphaBadge = state
            val callbackFlow2 = callbackFlow.first as AnchorSet
            val secondReason = callbackFlow.second
            if (alphaBadge.current != callbackFlow2) {
                alphaBadge.anchorsState.value = callbackFlow2
                val alphaProgram = alphaBadge.jobs.mutex
                val sync2d = alphaProgram.e()
                if (sync2d) {
                    try {
                        val alphaGate = alphaBadge.handleChildEvents
                        val pairs = alphaBadge.current.compute(secondReason)
                        // A NaN from compute skips OffsetUpdater and reset(null), but apply still
                        // runs.
                        if (!pairs.isNaN()) {
                            OffsetUpdater.update(alphaGate, pairs)
                            alphaBadge.reset(null)
                        }
                        alphaBadge.apply(secondReason)
                    } finally {
                        // alphaProgram.f(null) runs even when compute, update or apply throws.
                        alphaProgram.f(null)
                    }
                }
                if (!sync2d) {
                    alphaBadge.reset(secondReason)
                }
            }
        }
        // measured becomes true only on a pass where scope.n() is true. After that, passes with
        // scope.n() true skip measurePolicy until H0 clears the flag, while passes with scope.n()
        // false always run it.
        measured = scope.n() || measured
        val width = imeController.f
        val height = imeController.g
        return scope.y0(width, height, emptyMap(), PlacementLambda(scope, this, imeController, 2))
    }
}
