package extension

import android.app.Activity

/** Calls the number from this activity. */
fun Activity.startCall(phoneNumber: String) = startCall(this, phoneNumber)
