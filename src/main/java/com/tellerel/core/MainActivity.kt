/*
 * Shows the home screen by adding an ErKaiHomeFragment into the window's content view when the
 * activity is created.
 */
package com.tellerel.core

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.tellerel.core.fragments.erkai.ErKaiHomeFragment

class MainActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().add(android.R.id.content, ErKaiHomeFragment()).commit()
    }
}
