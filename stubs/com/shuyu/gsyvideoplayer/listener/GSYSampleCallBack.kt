/* Stand-in for the video library's callback, which no registry serves. */
package com.shuyu.gsyvideoplayer.listener

open class GSYSampleCallBack {
    /** Playing has started. */
    open fun o(url: String?, vararg objects: Any?) {}

    /** The player has left fullscreen. */
    open fun x(url: String?, vararg objects: Any?) {}

    /** The player has entered fullscreen. */
    open fun z(url: String?, vararg objects: Any?) {}
}
