/* Stand-in for the video player. */
package com.shuyu.gsyvideoplayer

import android.content.Context
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

object GSYVideoManager {
    internal var fullscreenPlayer: StandardGSYVideoPlayer? = null
    var current: StandardGSYVideoPlayer? = null

    fun instance() = this

    fun w(player: StandardGSYVideoPlayer) {
        current = player
    }

    /** Ends fullscreen; false when no player is in it. */
    fun l0(context: Context) = fullscreenPlayer?.let { fullscreenPlayer = null; it.quitFullscreen(); true } ?: false
}
