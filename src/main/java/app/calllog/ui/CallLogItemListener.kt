package app.calllog.ui

import app.model.CallLogItem

/**
 * Callbacks for closing, activating and tapping one call log item.
 */
interface CallLogItemListener {
    fun onCloseClick(): Unit
    fun onItemClick(callLog: CallLogItem): Unit
    fun onActivateClick(): Unit
}
