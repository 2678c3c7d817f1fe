/*
 * Checks that the package's launcher intent, sent as the home screen would send it, opens
 * MainActivity. It also checks that the activity's application is the very object that
 * PeriodApp.instance() returns.
 */
package com.torritor.period

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torritor.period.main.MainActivity
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test
    fun launcherIntentStartsTheMainActivityInTheApp() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The non-null assertion fails here if the manifest declares no launcher activity for the
        // package.
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<Activity>(intent).use { scenario ->
            scenario.onActivity { activity ->
                assertTrue(activity is MainActivity)
                assertSame(activity.application, PeriodApp.instance())
            }
        }
    }
}
