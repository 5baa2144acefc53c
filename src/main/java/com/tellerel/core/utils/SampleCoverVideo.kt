package com.tellerel.core.utils

import android.content.Context
import android.util.AttributeSet
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

class SampleCoverVideo(context: Context, attrs: AttributeSet?) : StandardGSYVideoPlayer(context, attrs)
