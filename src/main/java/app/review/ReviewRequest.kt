package app.review

import com.google.android.play.core.review.ReviewInfo

/**
 * A granted request to show the store's review prompt.
 */
typealias ReviewRequest = ReviewInfo
