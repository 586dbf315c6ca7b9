/*
 * Opens the dial screen with show_add_contact set to true, as a no-argument callback for the nav
 * graph.
 */
package com.midavan.ui

import android.content.Intent
import com.midavan.ui.dial.DialActivity

class DialpadOpener(
    private val activity: MainActivity
) : () -> Unit {
    override fun invoke() {
        val intent = Intent(activity, DialActivity::class.java).apply {
            putExtra("show_add_contact", true)
        }
        activity.startActivity(intent)
    }
}
