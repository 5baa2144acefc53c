/* Stand-in for the video player. */
package com.shuyu.gsyvideoplayer.listener

/** o: playing started; x: fullscreen ended; z: fullscreen started. */
open class GSYSampleCallBack {
    open fun o(url: String?, vararg objects: Any?) {}

    open fun x(url: String?, vararg objects: Any?) {}

    open fun z(url: String?, vararg objects: Any?) {}
}
