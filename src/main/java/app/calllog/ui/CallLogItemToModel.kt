/*
 * Maps a call log item model to its number, which may be null.
 */
package app.calllog.ui

import app.model.CallLogItemModel

object CallLogItemToModel : (CallLogItemModel) -> Any? {
	override fun invoke(item: CallLogItemModel): String? = item.number
}
