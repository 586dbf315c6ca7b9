/*
 * Turns showToast on any Activity into an (Int) -> Unit callback that takes a string resource id.
 */
package com.midavan.ui

import android.app.Activity
import util.showToast

class ToastShower(
    private val activity: Activity
) : (Int) -> Unit {
    override fun invoke(messageRes: Int) {
        activity.showToast(messageRes)
    }
}
