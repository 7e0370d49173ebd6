/*
 * Places measured children for three layouts from one callback class. The constructor that is
 * called fixes disc and the types of the captured values. invoke takes the placement scope as its
 * argument, casts the captures back and places the children. With disc 2 it lays out two groups
 * side by side, with disc 1 it positions an array of children, and with disc 0 it passes one
 * placeable to a shared alignment helper.
 */
package app.measure

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.compose.wrap.ItemSet
import app.compose.wrap.LeadingSpace
import app.compose.wrap.TrailingSpace

// Placement callback shared by three layouts; disc selects which captures are in use.
class PlaceChildrenLambda private constructor(
    val disc: Int,
    val children: Any,
    val config: Any,
    val layoutWidth: Int,
    val layoutHeight: Int,
    val measureScope: MeasureScope,
    val payload: Any,
) : (Any?) -> Any? {
    /**
     * The primary constructor is private, so every instance comes from one of these constructors.
     * Each disc value therefore always arrives with captures of the types its branch casts to.
     */
    constructor(
        children: ArrayList<Placeable>, measureScope: MeasureScope, config: ItemSet, layoutWidth: Int,
        payload: ArrayList<Placeable>, layoutHeight: Int,
    ) : this(2, children, config, layoutWidth, layoutHeight, measureScope, payload)

    constructor(
        children: Placeable, config: Measurable, measureScope: MeasureScope, layoutWidth: Int, layoutHeight: Int,
        payload: PlaceParams,
    ) : this(0, children, config, layoutWidth, layoutHeight, measureScope, payload)

    constructor(
        children: Array<Placeable>, config: ArrivalInfo, layoutWidth: Int, layoutHeight: Int,
        measureScope: MeasureScope, payload: IntArray,
    ) : this(1, children, config, layoutWidth, layoutHeight, measureScope, payload)

    override operator fun invoke(arg: Any?): Any? {
        when (disc) {
            2 -> {
                @Suppress("UNCHECKED_CAST")
                val items = children as ArrayList<Placeable>
                val measure = config as ItemSet
                @Suppress("UNCHECKED_CAST")
                val other = payload as ArrayList<Placeable>
                val scope = arg as Placeable.PlacementScope
                // Leading items are vertically centred at the start
                with(scope) {
                    for (item in items)
                        // Centring uses integer division. For example, a layoutHeight of 48 and an
                        // item height of 21 give y = 13, and an item taller than the layout gets a
                        // negative y.
                        item.place(0, (layoutHeight - item.height) / 2)
                }
                val useSpace = with(measureScope) { LeadingSpace.value.roundToPx() }
                var arrivalOffset = useSpace + with(measureScope) { TrailingSpace.value.roundToPx() }
                // The second group starts after both spacings plus the animator's current offset,
                // or after the full layoutWidth when there is no animator. For example, spacings
                // of 8 and 4 px, a width of 100 and no animator put it at x = 112.
                arrivalOffset += measure.animator?.let { (it.offset() as Number).toInt() } ?: layoutWidth
                with(scope) {
                    for (item in other)
                        item.place(arrivalOffset, (layoutHeight - item.height) / 2)
                }
                return Unit
            }
            1 -> {
                val items = children as Array<Placeable>
                val arrivalInfo = config as ArrivalInfo
                val spaceAroundIndices = payload as IntArray
                val scope = arg as Placeable.PlacementScope
                for (i in items.indices) {
                    val item = items[i]
                    val p = item.parentData as? RowColumnParentData
                    val layoutDirection = measureScope.layoutDirection
                    // If the child's parent data carries a cross-axis alignment, that alignment
                    // sets x. Otherwise the horizontal arrangement from ArrivalInfo chooses it.
                    val position =
                        p?.crossAxisAlignment?.align(layoutWidth, item.width, layoutDirection, item, layoutHeight)
                            ?: arrivalInfo.horizontal.arrange(item.width, layoutWidth, layoutDirection)
                    with(scope) {
                        // The y values come from payload by the child's index, so payload must
                        // hold at least one entry per child or the lookup throws.
                        item.place(position, spaceAroundIndices[i])
                    }
                }
                return Unit
            }
            else -> {
                val placeable = children as Placeable
                val measurable = config as Measurable
                val params = payload as PlaceParams
                val scope = arg as Placeable.PlacementScope
                val layoutDirection = measureScope.layoutDirection
                val alignment = params.data
                // disc 0, and any value other than 1 or 2, ends here. The placeable is aligned
                // inside layoutWidth by layoutHeight using the alignment in params.data.
                ImageComposables.placeAligned(scope, placeable, measurable, layoutDirection,
                    layoutWidth, layoutHeight, alignment)
                return Unit
            }
        }
    }
}
