package app.calllog.ui

import app.model.CallLogItemModel

/**
 * Adapts the listener's item click to a plain function type.
 */
class CallLogItemClickHandler(private val receiver: CallLogItemListener) : (CallLogItemModel) -> Unit {
	override fun invoke(item: CallLogItemModel) = receiver.onCallLogItemClick(item)
}
