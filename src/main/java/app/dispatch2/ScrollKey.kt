package app.dispatch2

import runtime.TimedSpec

/**
 * Holds two int settings and a [FilterType]; [invoke] builds the matching [TimedSpec].
 */
public class ScrollKey(val duration: Int, val delay: Int, val loop: FilterType) : AgentApproval {
  override fun equals(other: Any?): Boolean =
    other is ScrollKey && other.duration == duration && other.delay == delay && other.loop == loop

  /**
   * Uses exactly the fields equals compares, so equal keys always hash alike.
   */
  override fun hashCode(): Int = (loop.hashCode() + duration * 31) * 31 + delay

  /**
   * screen is ignored.
   */
  override fun invoke(screen: OP_SCANLINE): ScrollInfo = TimedSpec(duration, delay, loop)
}
