package app.calllog.ui

import app.model.CallLogItem

/**
 * Callbacks of the recent calls list: a tapped call, the names download and the API consent.
 */
interface CallLogItemListener {
    fun onCallLogItemClick(item: CallLogItem): Unit
    fun onDownloadClick(): Unit
    fun onGrantApiConsentClick(): Unit
}
