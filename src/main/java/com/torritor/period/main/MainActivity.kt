package com.torritor.period.main

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.torritor.common.dialog.PrivacyConsent
import com.torritor.period.R
import com.torritor.period.main.calendar.CalendarFragment
import com.torritor.period.main.period.PeriodFragment
import com.torritor.period.setting.SettingActivity
import unnamed.CalendarHost
import unnamed.DateSelectFragment
import unnamed.DateSelectListener
import unnamed.EncodedStrings
import unnamed.LoginViewModel
import unnamed.PeriodListener
import unnamed.PreferenceHolder

/**
 * The launcher activity: on the first run the date picker (until DateSelectFragment sets its flag), then
 * the pages of the main screen (the cycle, the calendar), one at a time, moved through with the previous / next
 * buttons and the calendar's start icon; the calendar's end icon opens the settings.
 */
class MainActivity : AppCompatActivity(), PeriodListener, CalendarHost, DateSelectListener {
    private val pages = listOf(::PeriodFragment, ::CalendarFragment)
    private var page = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        page = savedInstanceState?.getInt(PAGE) ?: 0
        if (savedInstanceState == null) {
            // a start with a stored session signs in again
            ViewModelProvider(this)[LoginViewModel::class.java].autoLogin()
            if (PreferenceHolder.preferences.getBoolean(EncodedStrings.decode(-5325739216417L), false)) {
                showPage(0)
            } else {
                show(DateSelectFragment())
            }
        }
        PrivacyConsent.ask(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(PAGE, page)
    }

    override fun onDateSelected() = showPage(0)

    override fun onPreviousCycle() = showPage(page - 1)

    override fun onNextCycle() = showPage(page + 1)

    override fun onStartIconClick() = showPage(page - 1)

    /** The calendar's end icon (the VIP icon while VipManager shows it) leads on to the settings. */
    override fun onEndIconClick() = startActivity(Intent(this, SettingActivity::class.java))

    /** The saved date reaches the pages through UserData.liveData. */
    override fun onCycleChanged() {}

    private fun showPage(index: Int) {
        page = index.mod(pages.size)
        show(pages[page]())
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.main_container, fragment).commit()
    }

    private companion object {
        const val PAGE = "page"
    }
}
