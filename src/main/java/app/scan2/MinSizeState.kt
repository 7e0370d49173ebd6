/*
 * Keeps layout direction, density, font family resolver, text style and a selection value, plus a
 * cache key computed from style, density and resolver, and a needsUpdate holder. updateState
 * merges new arguments with the current ones under a mask and returns early when nothing differs.
 * Otherwise it writes the fields, recomputes the key and sets needsUpdate to true.
 */
package app.scan2

internal class MinSizeState internal constructor(
    var layoutDirection: r3.m_2,
    var density: r3.c_2,
    var fontFamilyResolver: j3.d_2,
    var textStyle: f3.n0_2,
    var selection: Any?,
) {
    val needsUpdate = d1.s_2.x(true)
    /**
     * Computed at construction. updateState recomputes it when the values change.
     */
    var layoutCacheKey: Long = DefaultTextSize.compute(textStyle, density, fontFamilyResolver)

    companion object {
        // Each set bit of defaultMask keeps the state's current value for that argument.
        @JvmStatic
        fun updateState(
            state: MinSizeState,
            layoutDirection: r3.m_2?,
            density: r3.c_2?,
            textStyle: f3.n0_2?,
            defaultMask: Int,
        ) {
            // Bit 1 keeps layoutDirection, bit 2 density and bit 8 textStyle, and bit 4 is never
            // read. A clear bit needs a non-null argument, or the !! throws. Example: mask 3 keeps
            // direction and density and takes the given style.
            val newLayoutDirection = if ((defaultMask and 1) != 0) state.layoutDirection else layoutDirection!!
            val newDensity = if ((defaultMask and 2) != 0) state.density else density!!
            val fontFamilyResolver = state.fontFamilyResolver
            val newTextStyle = if ((defaultMask and 8) != 0) state.textStyle else textStyle!!
            val selection = state.selection
            val needsUpdate = state.needsUpdate
            // Fields are compared with ==, so equal but distinct objects count as unchanged and
            // skip recomputing the key.
            if (newLayoutDirection == state.layoutDirection && newDensity == state.density &&
                fontFamilyResolver == state.fontFamilyResolver && newTextStyle == state.textStyle
            ) {
                if (selection != state.selection) {
                    state.selection = selection
                    needsUpdate.value = true
                }
                return
            }
            state.layoutDirection = newLayoutDirection
            state.density = newDensity
            state.fontFamilyResolver = fontFamilyResolver
            state.textStyle = newTextStyle
            // layoutDirection is not an input to the key, but a direction change still reaches
            // this line and recomputes it.
            state.layoutCacheKey = DefaultTextSize.compute(newTextStyle, newDensity, fontFamilyResolver)
            needsUpdate.value = true
        }
    }
}
