/*
 * Opens an email composer addressed to the given address, as a (String) -> Unit callback.
 */
package com.midavan.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.midavan.R
import timber.log.Timber
import util.showToast

class EmailSender(
    private val activity: MainActivity
) : (String) -> Unit {
    override fun invoke(email: String) {
        try {
            val intent = Intent(Intent.ACTION_SENDTO)
            // The bare mailto: URI limits handlers to email apps, and the recipient goes in
            // EXTRA_EMAIL as a one-element array.
            intent.data = Uri.parse("mailto:")
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // When no app can handle the intent, the error is logged and a toast is shown instead
            // of the exception escaping.
            Timber.e(e)
            activity.showToast(
                R.string.send_mail_unsuported
            )
        }
    }
}
