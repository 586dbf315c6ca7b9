package app.calllog

/**
 * The phone actions of the detail screen, carried out by the activity: call, SMS, save as a
 * contact and share the number.
 */
interface CallLogDetailCallbacks {
  fun onCallNumberClick(formattedPhoneNumber: String)
  fun onSmsNumberClick(formattedPhoneNumber: String)
  fun onSaveContact(formattedPhoneNumber: String, name: String?)
  fun onBlockNumberClick(formattedPhoneNumber: String)
}
