package app.dispatch2

import tasks.Launcher

/**
 * Suspend block that hands the captured values to a [StageBlock] and waits for it.
 */
public class SuspendRunnable(
  val first: Any?,
  val second: Any?,
  val state: MotionState,
  val group: MotionGroup,
  val fraction: Float,
) : suspend () -> Unit {
  /**
   * Forwards all five captured values unchanged; StageBlock's last argument is always null.
   */
  override suspend fun invoke() {
    Launcher.runScoped(StageBlock(first, second, state, group, fraction, null))
  }
}
