/*
 * Decides whether text goes to a background executor and, if so, queues a BackgroundMeasureTask
 * there without waiting for it. runOnExecutor takes the executor from the composer and asks
 * shouldDecodeInParallel. That check looks at text length, the platform level and a cached core
 * count.
 */
package app.scan2

import android.os.Build
import d1.y2_2
import java.util.concurrent.Executor
import java.util.concurrent.RejectedExecutionException

object ParallelDecodeGate {
    var mHasFourOrMoreCores: Boolean? = null
    val LocalOnboardingPageExecutor = y2_2(a6.a_2(16))
    private const val PARALLEL_MIN_LEN = 8
    private const val PARALLEL_MAX_LEN = 1000

    fun runOnExecutor(
        text: f3.g_2,
        style: f3.n0_2,
        fontFamilyResolver: j3.d_2,
        placeholders: List<*>?,
        composer: d1.j0_2,
    ) {
        // A null executor skips the task. Both paths pair their b0 call with p(false).
        val executor = composer.j(LocalOnboardingPageExecutor) as Executor?
        if (executor != null && shouldDecodeInParallel(text.g.length)) {
            composer.b0(-518737659)
            val layoutDirection = composer.j(v2.l1_2.n) as r3.m_2
            val density = composer.j(v2.l1_2.h) as r3.c_2
            try {
                executor.execute(
                    BackgroundMeasureTask(style, layoutDirection, placeholders, text, density, fontFamilyResolver)
                )
            } catch (e: RejectedExecutionException) {
                // A rejected task is skipped.
            }
            composer.p(false)
            return
        }
        composer.b0(-517090505)
        composer.p(false)
    }

    fun shouldDecodeInParallel(textLength: Int): Boolean {
        // The lower bound is inclusive and the upper exclusive: lengths 8 and 999 pass, while 7
        // and 1000 do not.
        val isLongEnough = textLength >= PARALLEL_MIN_LEN && textLength < PARALLEL_MAX_LEN
        if (Build.VERSION.SDK_INT < 28 || !isLongEnough) {
            return false
        }
        // The core count is read on the first call that passes the checks above and reused
        // afterwards.
        if (mHasFourOrMoreCores == null) {
            mHasFourOrMoreCores = Runtime.getRuntime().availableProcessors() >= 4
        }
        return mHasFourOrMoreCores!!
    }
}
