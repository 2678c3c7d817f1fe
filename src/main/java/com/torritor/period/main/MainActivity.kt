package com.torritor.period.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.torritor.common.dialog.PrivacyConsent

/** The launcher activity: hosts the main screen and the calendar. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        PrivacyConsent.ask(this)
    }
}
