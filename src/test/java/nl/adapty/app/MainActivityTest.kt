package nl.adapty.app

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsTheAppsRootAndDrawsIt() {
        val driver = ScreenDriver(rule)
        assertTrue(rule.activity.application is AdaptyApplication)
        driver.screen()
        val png = driver.screenshot(File.createTempFile("screen", ".png"))
        assertTrue(png.length() > 0)
    }
}
