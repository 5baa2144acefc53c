package com.tellerel.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object NavigationUtils {

    /** Hands the link to Android: the app has no screen for it. */
    fun navigate(context: Context, name: String, url: String, type: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
