/*
 * Shows a screen holding only one text label, built in code instead of from a layout.
 */
package com.tellerel.core.activities

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class NoticeActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "消息" })
    }
}
