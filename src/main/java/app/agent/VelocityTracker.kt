package app.agent

import a2.Sampling
import i7.PathBuilder
import o2.MotionEvent
import o2.MotionEvents
import p2.PointerHistory
import r2.Preconditions

/**
 * Accumulates [MotionEvent] samples into a pointer history and fits polynomials to sampled points.
 */
object VelocityTracker {

  fun addMotionEvent(
    pathBuilder: PathBuilder,
    event: MotionEvent,
    dpcmFactor: Long,
  ) {
    val history = pathBuilder.history as PointerHistory
    val xQueue = history.xQueue
    val yQueue = history.yQueue

    // A down event starts a new gesture, so samples from the previous one are discarded.
    if (MotionEvents.isDown(event)) {
      xQueue.samples.fill(null)
      xQueue.size = 0
      yQueue.samples.fill(null)
      yQueue.size = 0
      history.lastTime = 0L
    }
    val time = event.eventTime

    // An up event adds no sample; its time is used only for the stop check below.
    if (!MotionEvents.isUp(event)) {
      val swallowed = event.historical ?: emptyList()
      for (msHistorical in swallowed) {
        history.add(
          msHistorical.time,
          Sampling.project(msHistorical.coords, dpcmFactor),
        )
      }
      history.add(time, Sampling.project(event.coords, dpcmFactor))
    }

    // An up event long after the previous sample means the pointer had stopped: drop the samples.
    if (MotionEvents.isUp(event) && time - history.lastTime > ASSUME_POINTER_STOPPED_TIME_MILLIS) {
      xQueue.samples.fill(null)
      xQueue.size = 0
      yQueue.samples.fill(null)
      yQueue.size = 0
      history.lastTime = 0L
    }
    // Set even after a reset, so the next gap is measured from this event.
    history.lastTime = time
  }

  fun FloatArray.dotProduct(other: FloatArray): Float {
    var sum = 0f
    // Iterates this array's indices, so other must be at least as long.
    for (i in indices) sum += this[i] * other[i]
    return sum
  }

  /**
   * QR decomposition + back substitution → finds best-fit [coefficients] of a polynomial of
   * degree at most 2 through the first [n] points.
   */
  fun solveLeastSquares(x: FloatArray, y: FloatArray, n: Int, coefficients: FloatArray) {
    if (n == 0) Preconditions.fail("At least one point must be provided")
    // Degree is capped by the point count: one point fits a constant, two a line, three or more a
    // parabola.
    val m = 2.coerceAtMost(n - 1)
    val rows = m + 1
    val cols = n

    // Row r holds x to the power r for each point.
    val v = Array(rows) { FloatArray(cols) }
    for (c in 0 until cols) {
      v[0][c] = 1f
      for (r in 1 until rows) {
        v[r][c] = x[c] * v[r - 1][c]
      }
    }

    // Gram-Schmidt: q gets orthonormal rows and R the upper-triangular factor, so v equals the
    // transpose of R applied to q.
    val q = Array(rows) { FloatArray(cols) }
    val R = Array(rows) { FloatArray(rows) }
    for (i in 0 until rows) {
      val vi = v[i]
      val qi = q[i]
      System.arraycopy(vi, 0, qi, 0, vi.size)
      for (j in 0 until i) {
        val qj = q[j]
        val dot = qi.dotProduct(qj)
        for (k in qj.indices) qi[k] -= qj[k] * dot
      }
      val norm2 = kotlin.math.sqrt(qi.dotProduct(qi))
      // The norm is floored at VALUE_TOLERANCE so repeated x values do not cause a division by
      // zero here; the matching diagonal of R is then below VALUE_TOLERANCE.
      for (kk in qi.indices) qi[kk] *= 1f / norm2.coerceAtLeast(VALUE_TOLERANCE)
      for (jj in 0 until rows) {
        R[i][jj] = if (jj < i) 0f else qi.dotProduct(v[jj])
      }
    }
    // Back substitution from the highest degree down; coefficients needs at least rows entries,
    // and entries beyond them are not written.
    for (i in rows - 1 downTo 0) {
      var acc = q[i].dotProduct(y)
      val ri = R[i]
      for (j in rows - 1 downTo i + 1) acc -= ri[j] * coefficients[j]
      coefficients[i] = if (kotlin.math.abs(ri[i]) < VALUE_TOLERANCE) 0f else acc / ri[i]
    }
  }

  private const val ASSUME_POINTER_STOPPED_TIME_MILLIS = 40L

  private const val VALUE_TOLERANCE = 1e-6f
}
