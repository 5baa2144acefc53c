/*
 * Shows a screen holding only one text label built in code; the home screen's download button
 * opens it.
 */
package com.tellerel.core.old.download.down

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class DownActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = "下载管理" })
    }
}
