/* Stand-in for Anko. */
package org.jetbrains.anko.support.v4

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import org.jetbrains.anko.dip

fun Fragment.dip(value: Int) = requireContext().dip(value)

/**
 * Passes no extras, unlike Anko's version, which takes key-value pairs for the intent.
 */
inline fun <reified T : Activity> Fragment.startActivity() = startActivity(Intent(requireContext(), T::class.java))
