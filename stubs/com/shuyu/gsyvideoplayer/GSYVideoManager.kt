/* Stand-in for the video library's manager, which no registry serves. */
package com.shuyu.gsyvideoplayer

import android.content.Context
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

object GSYVideoManager {
    internal var fullscreenPlayer: StandardGSYVideoPlayer? = null
    var current: StandardGSYVideoPlayer? = null
        private set

    fun instance() = this

    /** Makes the player the current one. */
    fun w(player: StandardGSYVideoPlayer) {
        current = player
    }

    /** Takes the fullscreen player back; false when there is none. */
    fun l0(context: Context): Boolean {
        val player = fullscreenPlayer ?: return false
        fullscreenPlayer = null
        player.quitFullscreen()
        return true
    }
}
