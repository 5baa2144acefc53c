package com.tellerel.core

import android.app.Application
import android.content.Context

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        /** The application context, for toasts and preferences. */
        lateinit var context: Context
    }
}
