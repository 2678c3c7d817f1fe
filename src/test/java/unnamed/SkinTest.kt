/*
 * Compose tests of SkinActivity while MainActivity stays open. withPicker() installs a history
 * with one open period started 20 days ago and sets the same boolean preference as the calendar
 * tests. It then launches MainActivity, calls SkinActivity.start from it, launches SkinActivity
 * itself, and runs the block on MainActivity with both scenarios open. The tests compare the day
 * label's background tint and today's calendar colour with skin colours, and check which skin
 * SkinManager reports.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.haibin.calendarview.Calendar
import com.haibin.calendarview.CalendarView
import com.torritor.period.R
import com.torritor.period.data.HistoryData
import com.torritor.period.data.UserData
import com.torritor.period.iap.VipActivity
import com.torritor.period.main.MainActivity
import java.time.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SkinTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /** The main screen is open while the picker (opened as the settings list does) is used. */
    private fun withPicker(block: (MainActivity, ActivityScenario<SkinActivity>) -> Unit) {
        // Starting 20 days ago puts today on cycle day 21, which the later calendar check expects
        // to be luteal.
        UserData.instance = UserData(myHistory = listOf(HistoryData(DateConverter.toEpochMilli(LocalDate.now().minusDays(20)), null)))
        PreferenceHolder.preferences.edit().putBoolean(EncodedStrings.decode(-5325739216417L), true).apply()
        ActivityScenario.launch(MainActivity::class.java).use { main ->
            shadowOf(Looper.getMainLooper()).idle()
            main.onActivity { SkinActivity.start(it) }
            // Launched with a plain intent while the main scenario stays open.
            ActivityScenario.launch<SkinActivity>(Intent(context, SkinActivity::class.java)).use { picker ->
                main.onActivity { block(it, picker) }
            }
        }
    }

    /**
     * !! fails the test if the label has no tint list.
     */
    private fun MainActivity.dayLabelTint() = findViewById<View>(R.id.day_label_text).backgroundTintList!!.defaultColor

    /** The colour the open calendar was given for today. */
    @Suppress("UNCHECKED_CAST")
    private fun MainActivity.calendarTodayColour() = (CalendarView::class.java.getDeclaredField("schemeDates").apply { isAccessible = true }
        .get(findViewById<View>(R.id.calendar_view)) as Map<LocalDate, Calendar>)[LocalDate.now()]!!.schemes.first().shcemeColor

    @Test
    fun memberPicksThePremiumSkinAndTheOpenScreenRestyles() = withPicker { main, _ ->
        PayStore.savePayCode("code")
        assertEquals(DefaultSkin.primaryColor(), main.dayLabelTint())
        // Picking the skin and confirming applies it, and the open main screen must restyle
        // without being relaunched.
        compose.onNodeWithContentDescription(context.getString(R.string.s2)).performClick()
        compose.onNodeWithText(context.getString(R.string.W1)).performClick()
        compose.waitForIdle()
        assertEquals(MaterialThemeResources.id, SkinManager.current().id)
        assertEquals(MaterialThemeResources.colorPrimary, main.dayLabelTint())
        // The open calendar redraws its month in a newly applied skin (day 21: luteal)
        main.findViewById<View>(R.id.next_cycle_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Applying list()[0] must redraw the open calendar. The test expects that entry to use
        // DefaultSkin's colours, whose secondary colour marks day 21.
        SkinManager.apply(SkinManager.list()[0])
        assertEquals(DefaultSkin.secondaryColor(), main.calendarTodayColour())
    }

    @Test
    fun premiumSkinOpensVipForOthersAndBackChangesNothing() = withPicker { main, picker ->
        compose.onNodeWithContentDescription(context.getString(R.string.s2)).performClick()
        // Without a pay code the premium skin starts VipActivity instead of being applied.
        picker.onActivity { assertEquals(VipActivity::class.java.name, shadowOf(it).nextStartedActivity.component!!.className) }
        compose.onNodeWithContentDescription(StringLookup.lookup(-5561962417697L)).performClick()
        // The control with this content description closes the picker, leaving DefaultSkin and the
        // main screen's tint unchanged.
        picker.onActivity { assertTrue(it.isFinishing) }
        assertEquals(DefaultSkin.id, SkinManager.current().id)
        assertEquals(DefaultSkin.primaryColor(), main.dayLabelTint())
    }
}
