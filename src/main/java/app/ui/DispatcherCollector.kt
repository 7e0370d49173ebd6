package app.ui

import app.compose.wrap.s7_2

/**
 * Calls [stateHolder]'s `c` with the Default priority for [id] 0, else with UserInput.
 */
class DispatcherCollector(
    val stateHolder: s7_2,
    val id: Int,
) : suspend (zb.u_2) -> Unit {

    /**
     * Any id other than 0 selects UserInput.
     */
    override suspend fun invoke(scope: zb.u_2) {
        when (this.id) {
            0 -> stateHolder.c(u.f1_2.Default)
            else -> stateHolder.c(u.f1_2.UserInput)
        }
    }
}
