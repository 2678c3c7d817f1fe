/*
 * Robolectric tests of SettingActivity's list and of AppListActivity. The first test compares the
 * row titles with six string resources in order. It then clicks each row after the first, records
 * the class and the "route" extra of every started activity, and finally expects the account row
 * to open a dialog. The second test seeds BmobStub with MyApp entries, waits with until() for rows
 * and checks their order. It then adds an entry with a map as its sortKey and expects a toast and
 * no rows.
 */
package com.torritor.period.setting

import android.app.Activity
import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.torritor.period.R
import com.torritor.period.iap.VipActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import stubs.bmob.BmobStub
import unnamed.PrivacyActivity
import unnamed.SkinActivity
import unnamed.until

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Only the RecyclerView's attached children are read, so rows outside the laid-out area are
     * not counted.
     */
    private fun Activity.rows() = findViewById<RecyclerView>(R.id.list).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun Activity.titles(id: Int) = rows().map { it.findViewById<TextView>(id).text.toString() }

    @Test
    fun listShowsItsItemsAndEachOpensItsScreen() {
        ActivityScenario.launch(SettingActivity::class.java).use { scenario ->
        scenario.onActivity { activity ->
            val titles = listOf(R.string.setting_account, R.string.setting_vip, R.string.setting_skin, R.string.privacy_policy,
                R.string.user_agreement, R.string.setting_more_apps).map(context::getString)
            assertEquals(titles, activity.titles(R.id.setting_title))
            // drop(1) skips the account row, which opens a dialog rather than an activity. Each
            // click's intent is read at once, because nextStartedActivity removes it.
            val opened = activity.rows().drop(1).map {
                it.performClick()
                // Adding a null extra to a string gives the text "null", which is why the expected
                // list adds null to the class names.
                shadowOf(activity).nextStartedActivity.let { intent -> intent.component!!.className + intent.getStringExtra("route") }
            }
            assertEquals(listOf(VipActivity::class.java.name + null, SkinActivity::class.java.name + null,
                PrivacyActivity::class.java.name + "PrivacyPolicy", PrivacyActivity::class.java.name + "UserAgreement",
                AppListActivity::class.java.name + null), opened)
            // signed out, the account item opens the login dialog
            activity.rows()[0].performClick()
            assertNotNull(ShadowDialog.getLatestDialog())
        }
        }
    }

    @Test
    fun appListShowsTheServedAppsByTheirSortKeyThenTheRequestError() {
        val stub = BmobStub.start(context)
        // The entries are added in reverse sortKey order, so the expected First, Second order can
        // only come from sorting.
        stub.add("MyApp", mapOf("sortKey" to "b", "packageName" to "app.b", "defaultName" to "Second"))
        stub.add("MyApp", mapOf("sortKey" to "a", "packageName" to "app.a", "defaultName" to "First"))
        ActivityScenario.launch(AppListActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                until { activity.rows().size == 2 }
                assertEquals(listOf("First", "Second"), activity.titles(R.id.P0))
            }
        }
        // an entry the app cannot read fails the request
        stub.add("MyApp", mapOf("sortKey" to mapOf("a" to 1)))
        // A fresh launch sends a new request that now sees all three entries, including the
        // unreadable one.
        ActivityScenario.launch(AppListActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                until { ShadowToast.getLatestToast() != null }
                assertNotNull(ShadowToast.getTextOfLatestToast())
                assertEquals(0, activity.rows().size)
            }
        }
    }
}
