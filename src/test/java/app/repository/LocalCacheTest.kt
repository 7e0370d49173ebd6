/*
 * Tests the offline case cache by writing a fixture case, backdating the timestamp stored in the
 * cache file, and reading it back through a new LocalCache. The seven-day cutoff is checked from
 * both sides: at 6.9 days the case comes back with its age, and at 7.0 days both values are null.
 */
package app.repository

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.models.Plan
import cache.LocalCache
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The offline case cache: shown for up to 7 days, then dropped. */
@RunWith(RobolectricTestRunner::class)
class LocalCacheTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Decoded with the client's own request codec, so the plan that is written and the plan that
     * is read can be compared by equality.
     */
    private val plan: Plan = app.network.ApiClient.requestCodec.decodeFromString(Plan.serializer(),
        javaClass.getResourceAsStream("/fixtures/get-case.json")!!.readBytes().toString(Charsets.UTF_8))

    /**
     * Rewrites the "written" timestamp in the file instead of waiting; e.g. 7.0 days is 7 ×
     * 86,400,000 = 604,800,000 ms before now. The regex expects the field as a bare integer.
     */
    private fun writtenDaysAgo(days: Double) {
        val cache = LocalCache(context)
        cache.write(plan)
        val file = File(context.filesDir, "case-cache.json")
        val written = System.currentTimeMillis() - (days * 86_400_000).toLong()
        file.writeText(file.readText().replace(Regex("\"written\":\\d+"), "\"written\":$written"))
    }

    @Test
    fun aCaseUnderSevenDaysOldIsShownWithItsAge() {
        writtenDaysAgo(6.9)
        val (cached, age) = LocalCache(context).read()
        assertEquals(plan, cached)
        assertNotNull(age)
    }

    @Test
    fun aCaseSevenDaysOldIsDropped() {
        writtenDaysAgo(7.0)
        val cache = LocalCache(context)
        assertEquals(Pair(null, null), cache.read())
        // Too old means gone: read() gives a pair of nulls and envelope() is null as well.
        assertNull(cache.envelope())
    }
}
