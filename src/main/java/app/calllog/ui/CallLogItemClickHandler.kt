/*
 * Forwards each clicked call log item to the listener's onCallLogItemClick.
 */
package app.calllog.ui

import app.model.CallLogItem

class CallLogItemClickHandler(private val receiver: CallLogItemListener) : (CallLogItem) -> Unit {
	override fun invoke(item: CallLogItem) = receiver.onCallLogItemClick(item)
}
