/* Stand-in for the video player: it keeps its state and decodes nothing. */
package com.shuyu.gsyvideoplayer.video

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

open class StandardGSYVideoPlayer(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var currentState = 0
        private set
    var playPosition = -1
    var isLooping = false
    var dismissControlTime = 0
    var isTouchWiget = false
    var isLockLand = false
    var isAutoFullWithSize = false
    var isShowFullAnimation = false
    private var url: String? = null
    private var callBack: GSYSampleCallBack? = null
    val startButton = button("播放", Gravity.CENTER)
    val fullscreenButton = button("全屏", Gravity.END or Gravity.BOTTOM)
    val backButton = button("返回", Gravity.START)
    var thumbImageView: View? = null
        set(value) {
            field?.let(::removeView)
            field = value?.also { addView(it, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)) }
        }

    private fun button(text: String, gravity: Int) = TextView(context).also {
        it.text = text
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity))
    }

    /**
     * Ignored in this stub; the library's player uses this flag to decide whether to warn before
     * playing without Wi-Fi.
     */
    fun setNeedShowWifiTip(show: Boolean) {}

    fun setThumbPlay(thumbPlay: Boolean) {}

    fun setVideoAllCallBack(callBack: GSYSampleCallBack) {
        this.callBack = callBack
    }

    fun setUp(url: String?, cacheWithPlay: Boolean, title: String) {
        this.url = url
        currentState = 0
    }

    /**
     * Switches straight to playing without opening the url; the library's player first prepares
     * the video from it.
     */
    fun startPlayLogic() {
        currentState = 2
        thumbImageView?.visibility = View.GONE
        callBack?.o(url)
    }

    fun onVideoPause() {
        if (currentState == 2) currentState = 5
    }

    fun onVideoResume(seek: Boolean) {
        if (currentState == 5) currentState = 2
    }

    /** Whether it plays. */
    fun F() = currentState == 2

    fun startWindowFullscreen(context: Context, actionBar: Boolean, statusBar: Boolean) {
        GSYVideoManager.fullscreenPlayer = this
        callBack?.z(url)
    }

    internal fun quitFullscreen() {
        callBack?.x(url)
    }
}
