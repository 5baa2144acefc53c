/* Stand-in for the video player (no registry serves it). */
package com.shuyu.gsyvideoplayer.listener

open class GSYSampleCallBack {
    /** Playing started. */
    open fun o(url: String?, vararg objects: Any?) {}

    /** Fullscreen ended. */
    open fun x(url: String?, vararg objects: Any?) {}

    /** Fullscreen started. */
    open fun z(url: String?, vararg objects: Any?) {}
}
