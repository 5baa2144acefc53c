/*
 * Keeps uid and member_id in the private "user" preferences, which read as empty when unset;
 * App.context must be set first, and uid writes are applied asynchronously.
 */
package com.tellerel.core.prefs

import android.content.Context
import com.tellerel.core.App

object UserPrefs {
    private val prefs get() = App.context.getSharedPreferences("user", Context.MODE_PRIVATE)

    var uid: String
        get() = prefs.getString("uid", "")!!
        set(value) = prefs.edit().putString("uid", value).apply()

    val memberId: String
        get() = prefs.getString("member_id", "")!!
}
