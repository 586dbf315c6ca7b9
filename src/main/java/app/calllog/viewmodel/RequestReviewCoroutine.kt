/*
 * Requests a review flow only when shouldShow is true; ReviewCompleteListener receives the
 * finished task.
 */
package app.calllog.viewmodel

import com.midavan.ui.calllog.CallLogViewModel

suspend fun CallLogViewModel.RequestReviewCoroutine() {
    if (appSettings.shouldShow()) {
        reviewManager.requestReviewFlow().addOnCompleteListener(ReviewCompleteListener(this))
    }
}
