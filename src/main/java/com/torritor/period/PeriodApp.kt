/*
 * Keeps the running Application in a static field set in onCreate; both accessors throw if called
 * before that.
 */
package com.torritor.period

import android.app.Application

class PeriodApp : Application() {
    override fun onCreate() {
        super.onCreate()
        app = this
    }

    companion object {
        private lateinit var app: PeriodApp

        @JvmStatic
        fun instance(): PeriodApp = app

        @JvmStatic
        fun getInstance(): PeriodApp = app
    }
}
