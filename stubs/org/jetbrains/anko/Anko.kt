/* Stand-in for Anko. */
package org.jetbrains.anko

import android.content.Context
import android.widget.TextView

fun Context.dip(value: Int) = (value * resources.displayMetrics.density).toInt()

/** The tag colour. */
fun TextView.b0(color: Int) = setTextColor(color)
