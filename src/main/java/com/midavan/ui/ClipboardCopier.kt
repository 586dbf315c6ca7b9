/*
 * Copies a phone number to the system clipboard as plain text, labelled with the phone_number
 * string, then shows the copied toast. It is handed to the nav graph as a (String) -> Unit.
 */
package com.midavan.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.midavan.R
import util.showToast

class ClipboardCopier(
    private val activity: MainActivity
) : (String) -> Unit {
    override fun invoke(phoneNumber: String) {
        val cm = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(activity.getString(R.string.phone_number), phoneNumber)
        cm.setPrimaryClip(clip)
        activity.showToast(R.string.copied)
    }
}
