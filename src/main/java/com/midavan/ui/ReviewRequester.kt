/*
 * Starts the Play in-app review flow with the activity's reviewManager. The completion, success
 * and failure listeners on the returned task are all empty, so the outcome is ignored.
 */
package com.midavan.ui

import com.google.android.play.core.review.ReviewInfo

class ReviewRequester(
    private val activity: MainActivity
) : (ReviewInfo) -> Unit {
    override fun invoke(reviewInfo: ReviewInfo) {
        activity.reviewManager.launchReviewFlow(activity, reviewInfo).apply {
            addOnCompleteListener {}

            apply {
                addOnSuccessListener {}
                apply {
                    addOnFailureListener {}
                }
            }
        }

    }
}
