/*
 * Compose tests of page navigation in PrivacyActivity. launch() opens the root page with a plain
 * intent. For any other route it builds the intent as the app's callers do: it calls
 * PrivacyActivity.start from a running PrivacyActivity and takes the intent that was started. The
 * tests click pages and the Back content description, check titles, and require the activity to
 * finish once back leaves the first page shown.
 */
package unnamed

import android.content.Context
import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torritor.period.R
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivacyPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private fun launch(route: Route): ActivityScenario<PrivacyActivity> {
        var intent = Intent(context, PrivacyActivity::class.java)
        // For Root the plain intent is used unchanged.
        if (route != Route.Root) {
            // As the settings list or the login dialog opens a page: from their activity.
            ActivityScenario.launch<PrivacyActivity>(intent).use { caller ->
                caller.onActivity {
                    PrivacyActivity.start(it, route)
                    // Captured before the caller's scenario closes. This is the intent start()
                    // built for the route.
                    intent = shadowOf(it).nextStartedActivity
                }
            }
        }
        // A fresh scenario is launched from the captured intent, so the intent's contents decide
        // the first page shown.
        return ActivityScenario.launch(intent)
    }

    @Test
    fun rootOpensEachPageAndBackReturnsThenCloses() {
        launch(Route.Root).use { scenario ->
            compose.onNodeWithText(context.getString(R.string.privacy_title)).assertExists()
            compose.onNodeWithText(context.getString(R.string.privacy_policy)).performClick()
            // Lets navigation settle before the root title is checked as gone.
            compose.waitForIdle()
            // The detail page's title bar shows the page's name, and the root's title is gone.
            compose.onNodeWithText(context.getString(R.string.privacy_title)).assertDoesNotExist()
            compose.onNodeWithContentDescription("Back").performClick()
            compose.onNodeWithText(context.getString(R.string.user_agreement)).performClick()
            compose.onNodeWithText(context.getString(R.string.privacy_title)).assertDoesNotExist()
            compose.onNodeWithContentDescription("Back").performClick()
            compose.onNodeWithText(context.getString(R.string.privacy_title)).assertExists()
            // Back on the root page has no page left to return to, so the activity must finish.
            compose.onNodeWithContentDescription("Back").performClick()
            compose.waitForIdle()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }

    @Test
    fun pageOpenedDirectlyClosesOnBack() {
        launch(Route.UserAgreement).use { scenario ->
            compose.onNodeWithText(context.getString(R.string.user_agreement)).assertExists()
            // A page opened directly is the first page shown, so one back finishes the activity.
            compose.onNodeWithContentDescription("Back").performClick()
            compose.waitForIdle()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
    }
}
