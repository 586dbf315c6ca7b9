/*
 * Opens the given contact by its id and lookup key, then finishes the end-call activity.
 */
package com.midavan.ui.call.end

import app.model.Contact
import extension.showContact

class ShowContactHandler(
    private val activity: EndCallActivity
) : ((Contact) -> Unit) {

    override fun invoke(contact: Contact) {
        showContact(
            activity,
            contact.id,
            contact.lookupKey
        )

        activity.finish()
    }

}
