/*
 * Immutable snapshot of the call log detail screen, covering loading flags, call details, URLs,
 * the shown number and nested name-editing and rating states.
 */
package app.calllog.detail

import app.model.CallDetails
import app.model.PhoneNumber

/**
 * All fields have defaults, so an empty constructor gives a non-loading screen with nothing shown.
 */
data class CallLogDetailViewState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isCountryVisible: Boolean = false,
    val callDetail: CallDetails? = null,
    val midaVanUrl: String? = null,
    val googleSearchUrl: String? = null,
    val phoneNumber: PhoneNumber? = null,
    val editPhoneNumberNameViewState: CallLogDetailEditPhoneNumberNameViewState = CallLogDetailEditPhoneNumberNameViewState(),
    val callLogDetailRatingViewState: CallLogDetailRatingViewState = CallLogDetailRatingViewState(),
    val hideBottomSheet: Boolean = false,
    val showCommentCreated: String? = null
)
