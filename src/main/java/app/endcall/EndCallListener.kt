/*
 * Callbacks for an error message, an ended call's contact and a changed number.
 */
package app.endcall

import app.model.Contact

interface EndCallListener {
  fun onError(errorMessage: String)
  fun onCallEnded(contact: Contact)
  fun onNumberChanged(phoneNumber: String)
}
