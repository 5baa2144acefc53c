/* Stand-in for Anko (no registry serves it). */
package org.jetbrains.anko

import android.content.Context
import android.widget.TextView

fun Context.dip(value: Int) = (value * resources.displayMetrics.density).toInt()

/** The tag colour. */
fun TextView.b0(color: Int) = setTextColor(color)
