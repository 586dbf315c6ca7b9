package extension

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.widget.Toast
import util.showToast as showToastMessage

/** Opens the contact in the contacts app. */
fun showContact(activity: Activity, id: Long, lookupKey: String) {
    val uri = ContactsContract.Contacts.getLookupUri(id, lookupKey)
        ?: ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, id)
    startSafely(activity, Intent(Intent.ACTION_VIEW, uri), null)
}

/** Calls the number. */
fun startCall(activity: Activity, phoneNumber: String) =
    startSafely(activity, Intent(Intent.ACTION_CALL, Uri.fromParts("tel", phoneNumber, null)), null)

/** Opens the SMS composer for the number, or shows errorRes when no app can send SMS. */
fun writeMessage(activity: Activity, phoneNumber: String, errorRes: Int) =
    startSafely(activity, Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:$phoneNumber")), errorRes)

/** Shows the message as a short toast. */
fun Activity.showToast(messageRes: Int) = showToastMessage(messageRes)

/** The same as [writeMessage], called from the activity itself. */
fun Activity.showMessageError(phoneNumber: String, errorRes: Int) = writeMessage(this, phoneNumber, errorRes)

private fun startSafely(activity: Activity, intent: Intent, errorRes: Int?) {
    try {
        activity.startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        errorRes?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
    } catch (e: SecurityException) {
        errorRes?.let { Toast.makeText(activity, it, Toast.LENGTH_SHORT).show() }
    }
}
