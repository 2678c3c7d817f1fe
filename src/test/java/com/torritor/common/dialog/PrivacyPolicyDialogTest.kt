/*
 * Checks the consent dialog that appears when MainActivity launches under Robolectric. The dialog
 * fills the window, loads AppConfig's privacy policy URL into its WebView and stays up on back.
 * Agreeing dismisses the dialog and keeps the activity running, and the next launch shows no
 * dialog. Refusing finishes the activity, and the next launch shows the dialog again.
 */
package com.torritor.common.dialog

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.core.app.ActivityScenario
import com.torritor.period.R
import com.torritor.period.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppConfig

@RunWith(RobolectricTestRunner::class)
class PrivacyPolicyDialogTest {
    /**
     * Reads the most recently shown dialog. The cast fails the test if that dialog is absent or is
     * not the consent dialog.
     */
    private fun shownDialog() = ShadowDialog.getLatestDialog() as PrivacyPolicyDialog

    @Test
    fun agreeKeepsTheConsentAndTheAppRuns() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            val dialog = shownDialog()
            assertTrue(dialog.isShowing)
            // Width and height must both be MATCH_PARENT, so the dialog covers the whole window.
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.window!!.attributes.width)
            assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.window!!.attributes.height)
            val webView = dialog.findViewById<WebView>(R.id.web_view)!!
            assertEquals(AppConfig.instance.privacyPolicyUrl, shadowOf(webView).lastLoadedUrl)
            // Not cancelable: back leaves the dialog up.
            dialog.onBackPressed()
            assertTrue(dialog.isShowing)

            dialog.findViewById<View>(R.id.agree_button)!!.performClick()
            assertFalse(dialog.isShowing)
            scenario.onActivity { assertFalse(it.isFinishing) }
        }
        // Clears the recorded latest dialog, so the null check below only sees dialogs from the
        // second launch.
        ShadowDialog.reset()
        // The agreement made above carries over to this launch, so no dialog is shown at all.
        ActivityScenario.launch(MainActivity::class.java).use { assertNull(ShadowDialog.getLatestDialog()) }
    }

    @Test
    fun refuseLeavesTheAppAndAsksAgainNextTime() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            shownDialog().findViewById<View>(R.id.refuse_button)!!.performClick()
            scenario.onActivity { assertTrue(it.isFinishing) }
        }
        // Refusing left no agreement behind, so a fresh launch shows the dialog once more.
        ActivityScenario.launch(MainActivity::class.java).use { assertTrue(shownDialog().isShowing) }
    }
}
