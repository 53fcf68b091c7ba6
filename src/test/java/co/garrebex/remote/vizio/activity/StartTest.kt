package co.garrebex.remote.vizio.activity

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The program's start: App builds its Hilt component, MainActivity is injected from it, and the
 * splash, whose view model comes from the Hilt graph, hands over to the intro on a first open.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun startsInjectedAndHandsOverFromTheSplashToTheIntro() {
        assertNotNull(compose.activity.storekitManager)
        assertNotNull(compose.activity.connectSDKUseCase)
        compose.waitUntil(20_000) { compose.onAllNodes(hasText("Control your", substring = true)).fetchSemanticsNodes().isNotEmpty() }
    }
}
