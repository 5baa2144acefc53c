/*
 * Small app-wide helpers: opening game pages and links through ACTION_VIEW intents, showing or
 * collapsing views, the login check and request signature, toasts on the application context, and
 * Glide image loads with a placeholder.
 */
package com.tellerel.core.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.tellerel.core.App
import com.tellerel.core.R
import com.tellerel.core.base.config.AppConfig
import com.tellerel.core.prefs.UserPrefs
import java.math.BigInteger
import java.security.MessageDigest

object CommonUtils {

    fun openGame(context: Context, gid: String?) {
        // E.g. gid 102 opens baseUrl + "/?ct=game&gid=102"; a null gid becomes the text "null".
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(AppConfig.baseUrl + "/?ct=game&gid=" + gid)))
    }

    fun setViewVisible(view: View, visible: Boolean) {
        view.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * An empty stored uid counts as logged out and shows the login toast before returning false.
     */
    fun isLoggedIn(fragment: Fragment) = UserPrefs.uid.isNotEmpty().also { if (!it) toast("请先登录") }

    fun timestamp() = System.currentTimeMillis() / 1000

    fun httpSign(uid: String) =
        "%032x".format(BigInteger(1, MessageDigest.getInstance("MD5").digest(uid.toByteArray())))

    fun toast(message: String?) {
        Toast.makeText(App.context, message, Toast.LENGTH_SHORT).show()
    }
}

object ImageLoadUtils {

    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view).load(url).placeholder(ContextCompat.getDrawable(view.context, R.drawable.img_placeholder)).into(view)
    }
}

object NavigationUtils {

    fun navigate(context: Context, name: String, url: String, type: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}

class SampleCoverVideo(context: Context, attrs: AttributeSet?) : StandardGSYVideoPlayer(context, attrs)
