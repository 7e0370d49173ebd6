/*
 * Applies float-driven settings to a graphics layer scope. invoke casts its argument to b2.o0_2
 * and reads state.value as a Number, and id picks which setters run. Ids 0, 2 and 4 set only c;
 * ContentBox uses id 0 and ContentLambda uses id 4.
 */
package app.ui

import d1.x2

/**
 * Graphics layer settings driven by the float value of [state]; [id] selects the effect.
 */
class GraphicsLayerBlock(
    val state: x2,
    val id: Int,
) : (Any?) -> Any? {

    override fun invoke(layer: Any?): Any? {
        val graphicsLayerScope = layer as b2.o0_2

        when (this.id) {
            0 -> {
                graphicsLayerScope.c((state.value as Number).toFloat())
            }
            1 -> {
                // Maps 0..1 to 0.4..1 for h and i while c gets the complement: value 0 gives 0.4
                // and c 1, and value 1 gives 1.0 and c 0.
                val numeric = (state.value as Number).toFloat() * 0.6f + 0.4f
                graphicsLayerScope.h(numeric)
                graphicsLayerScope.i(numeric)
                graphicsLayerScope.c(1.0f - (state.value as Number).toFloat())
            }
            2 -> {
                graphicsLayerScope.c((state.value as Number).toFloat())
            }
            3 -> {
                val factor = 46f
                // With b() = 2 the result runs from -92 at value 0 to 328 at value 1, since plus
                // is 46·2 + 164·2 = 420, added to start -92.
                val start = -(graphicsLayerScope.u.b() * factor)
                val far = graphicsLayerScope.u.b() * 164
                val plus = graphicsLayerScope.u.b() * factor + far
                graphicsLayerScope.v((state.value as Number).toFloat() * plus + start)
            }
            4 -> {
                graphicsLayerScope.c((state.value as Number).toFloat())
            }
            5 -> {
                graphicsLayerScope.c((state.value as Number).toFloat())
                val offset = graphicsLayerScope.u.b() * 16
                graphicsLayerScope.v((1.0f - (state.value as Number).toFloat()) * offset)
            }
            6 -> {
                // Scale runs from 0.85 at value 0 to 1.0 at value 1.
                val numeric = (state.value as Number).toFloat() * 0.15f + 0.85f
                graphicsLayerScope.h(numeric)
                graphicsLayerScope.i(numeric)
                graphicsLayerScope.q(b2.c0_2.h(0.5f, 1.0f))
            }
            7 -> {
                graphicsLayerScope.c(l8.uc_2.c((state.value as Number).toFloat(), 0.0f, 1.0f))
                // Both offsets shrink to zero as value reaches 1; with b() = 2, value 0 gives t of
                // -20 and v of 12.
                val offsetX = graphicsLayerScope.u.b() * -10
                graphicsLayerScope.t((1.0f - (state.value as Number).toFloat()) * offsetX)
                val offsetY = graphicsLayerScope.u.b() * 6
                graphicsLayerScope.v((1.0f - (state.value as Number).toFloat()) * offsetY)
                val scale = (state.value as Number).toFloat() * 0.04f + 0.96f
                graphicsLayerScope.h(scale)
                graphicsLayerScope.i(scale)
                graphicsLayerScope.q(b2.c0_2.h(0.0f, 0.0f))
            }
            8 -> {
                graphicsLayerScope.c(l8.uc_2.c((state.value as Number).toFloat(), 0.0f, 1.0f))
                val offset = graphicsLayerScope.u.b() * 14
                graphicsLayerScope.v((1.0f - (state.value as Number).toFloat()) * offset)
            }
            else -> {
                // Any id above 8 or below 0 lands here: value 0.5 with b() = 2 gives v of 8.
                graphicsLayerScope.c((state.value as Number).toFloat())
                val offset = graphicsLayerScope.u.b() * 8
                graphicsLayerScope.v((1.0f - (state.value as Number).toFloat()) * offset)
            }
        }

        return Unit
    }
}
