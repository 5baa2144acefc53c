package com.tellerel.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.tellerel.core.App
import com.tellerel.core.base.config.AppConfig
import com.tellerel.core.prefs.UserPrefs
import java.math.BigInteger
import java.security.MessageDigest

object CommonUtils {

    /** Hands the game's page to Android: the app has no game screen. */
    fun openGame(context: Context, gid: String?) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.baseUrl + "/?ct=game&gid=" + gid)))
    }

    fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Asks the user to log in when no one is. */
    fun isLoggedIn(fragment: Fragment) = UserPrefs.uid.isNotEmpty().also { if (!it) toast("请先登录") }

    fun timestamp() = System.currentTimeMillis() / 1000

    fun httpSign(uid: String): String =
        "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(uid.toByteArray())))

    fun toast(message: String?) {
        Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show()
    }
}
