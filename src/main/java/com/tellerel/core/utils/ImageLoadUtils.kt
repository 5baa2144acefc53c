package com.tellerel.core.utils

import android.widget.ImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tellerel.core.R

object ImageLoadUtils {

    fun loadImage(view: ImageView, url: String?) {
        Glide.with(view).load(url).placeholder(ContextCompat.getDrawable(view.context, R.drawable.img_placeholder)).into(view)
    }
}
