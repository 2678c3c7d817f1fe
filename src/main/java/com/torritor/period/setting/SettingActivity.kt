package com.torritor.period.setting

import androidx.appcompat.app.AppCompatActivity

/** The settings screen (its list is the settings issue's); the calendar's VIP prompt opens it. */
class SettingActivity : AppCompatActivity()
