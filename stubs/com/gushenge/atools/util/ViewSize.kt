/* Stand-in for atools. */
package com.gushenge.atools.util

import android.view.View

fun View.setHeight(height: Int) {
    layoutParams = layoutParams.also { it.height = height }
}

fun View.setWidth(width: Int) {
    layoutParams = layoutParams.also { it.width = width }
}
