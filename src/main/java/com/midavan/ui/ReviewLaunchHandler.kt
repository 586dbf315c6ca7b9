/*
 * Last step of the permission chain. On a true result it launches IdentificationCoroutine in
 * GlobalScope, so the preference write is not cancelled with the activity; false does nothing.
 */
package com.midavan.ui

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReviewLaunchHandler(
    private val activity: MainActivity,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        if (result) {
            GlobalScope.launch {
                IdentificationCoroutine(activity).run()
            }
        }
    }
}
