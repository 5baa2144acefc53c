/* Stand-in for the Anko helpers that the app calls; no registry serves Anko. */
package org.jetbrains.anko

import android.content.Context
import android.widget.TextView

/** Density-independent pixels to pixels. */
fun Context.dip(value: Int) = (value * resources.displayMetrics.density).toInt()

/** Gives a tag its colour. */
fun TextView.b0(color: Int) = setTextColor(color)
