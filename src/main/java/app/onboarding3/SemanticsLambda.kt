/*
 * Works as a one-argument function that kind selects: 1 rebuilds ChildRow entries from flat ints,
 * 9 restores a state holding a set from saved names, 5 lifts a graphics layer, and any other kind
 * does nothing.
 */
package app.onboarding3

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.graphics.GraphicsLayerScope
import app.onboarding.ChecklistKey as AnswerType
import app.onboarding.MonthYear

class SemanticsLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            1 -> {
                // Each row is stored as four numbers: month (0 = unknown), year, knowsMonth, here.
                val n4 = p1 as List<Int>
                // Each group of four makes one row; [3, 2020, 1, 0] gives month 3 of 2020, month
                // known, not here, and a 0 month becomes null.
                val list = n4.chunked(4)
                val rows = SnapshotStateList<ChildRow>()
                list.forEach { chunk ->
                    val month = chunk[0].takeIf { it != 0 }
                    rows.add(ChildRow(
                        birth = MonthYear(chunk[1], month),
                        knowsMonth = (chunk[2] == 1),
                        here = (chunk[3] == 1),
                    ))
                }
                rows
            }
            9 -> {
                val names = p1 as List<String>
                mutableStateOf(names.map { AnswerType.valueOf(it) }.toSet())
            }
            5 -> {
                val s = p1 as GraphicsLayerScope
                // A negative value moves the layer up by 12 dp in pixels; at density 2.0 that is
                // -24.
                s.translationY = s.density * -12
                Unit
            }
            else -> Unit
        }
    }
}
