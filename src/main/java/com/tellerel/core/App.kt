/*
 * Publishes the Application as a static context in onCreate; reading it earlier throws, since it
 * is lateinit.
 */
package com.tellerel.core

import android.app.Application
import android.content.Context

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        context = this
    }

    companion object {
        lateinit var context: Context
    }
}
